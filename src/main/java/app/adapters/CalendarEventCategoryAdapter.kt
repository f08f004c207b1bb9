/*
 * Turns CalendarEventCategory into its raw JSON string and back for Apollo operations.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.CalendarEventCategory
import com.apollographql.apollo.api.CustomScalarAdapters

object CalendarEventCategoryAdapter : Adapter<CalendarEventCategory> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CalendarEventCategory {
        // Consumes exactly one string token from the reader and resolves it with fromRawValue; a
        // null token throws at !!.
        return CalendarEventCategory.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CalendarEventCategory
    ) {
        // Output mirrors input: the rawValue string.
        writer.value(value.rawValue)
    }
}
