/*
 * Serializes BusinessEntityType to its raw string and parses it back from one, for Apollo's JSON
 * reader and writer.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.BusinessEntityType
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessEntityTypeAdapter : Adapter<BusinessEntityType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BusinessEntityType {
        // Expects a non-null string token; a null makes !! throw.
        return BusinessEntityType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BusinessEntityType
    ) {
        // Writes the raw string form of the value.
        writer.value(value.rawValue)
    }
}
