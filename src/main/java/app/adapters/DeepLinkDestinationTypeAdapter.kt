/*
 * Encodes DeepLinkDestinationType as its raw string and decodes it from one in Apollo JSON.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.DeepLinkDestinationType
import com.apollographql.apollo.api.CustomScalarAdapters

object DeepLinkDestinationTypeAdapter : Adapter<DeepLinkDestinationType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeepLinkDestinationType {
        // Reads the next value as a string; a null token throws at !! before fromRawValue sees it.
        return DeepLinkDestinationType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeepLinkDestinationType
    ) {
        // Writes rawValue, matching what fromJson reads.
        writer.value(value.rawValue)
    }
}
