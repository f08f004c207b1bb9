/*
 * Reads and writes WhatsNewContentType as a plain JSON string, with rawValue when writing and
 * fromRawValue when reading, so both directions share one string form.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.WhatsNewContentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object WhatsNewContentTypeAdapter : Adapter<WhatsNewContentType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewContentType {
        // A null result from nextString throws a NullPointerException through the !!.
        return WhatsNewContentType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewContentType) {
        writer.value(value.rawValue)
    }
}
