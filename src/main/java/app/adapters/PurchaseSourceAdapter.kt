/*
 * Maps PurchaseSource to its raw JSON string and back. It uses rawValue when writing and
 * fromRawValue when reading.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PurchaseSource
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object PurchaseSourceAdapter : Adapter<PurchaseSource> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseSource {
        // A null from nextString throws a NullPointerException through the !!.
        return PurchaseSource.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseSource) {
        writer.value(value.rawValue)
    }
}
