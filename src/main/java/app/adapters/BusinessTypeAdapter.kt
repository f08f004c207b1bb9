/*
 * Carries BusinessType between its Kotlin form and the raw string used in Apollo JSON.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.BusinessType
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessTypeAdapter : Adapter<BusinessType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BusinessType {
        // fromRawValue turns the read string into the enum; !! rejects a JSON null.
        return BusinessType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BusinessType
    ) {
        // rawValue is written as a plain JSON string.
        writer.value(value.rawValue)
    }
}
