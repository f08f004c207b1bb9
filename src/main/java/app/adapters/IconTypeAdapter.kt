/*
 * Converts an IconType to and from the JSON string that fromRawValue reads and rawValue supplies.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.IconType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object IconTypeAdapter : Adapter<IconType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconType {
        // The !! throws if nextString gives null, so nulls must be handled outside this adapter.
        val rawValue = reader.nextString()!!
        return IconType.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconType) {
        writer.value(value.rawValue)
    }
}
