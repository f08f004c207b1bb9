/*
 * Maps BusinessEntityFormationStatus to and from its raw JSON string for Apollo reads and writes.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.BusinessEntityFormationStatus
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessEntityFormationStatusAdapter : Adapter<BusinessEntityFormationStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BusinessEntityFormationStatus {
        // Reads one string and looks it up with fromRawValue; the !! throws if the reader yields
        // null.
        return BusinessEntityFormationStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BusinessEntityFormationStatus
    ) {
        // Writes rawValue, the string fromJson accepts, so values round-trip.
        writer.value(value.rawValue)
    }
}
