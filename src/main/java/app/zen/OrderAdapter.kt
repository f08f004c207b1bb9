/*
 * Parses an order in two passes. The first pass reads __typename; after a rewind, the second reads
 * the whole object again through PurchaseResponseAdapter, and both results are paired in
 * ZenPurchaseCartResponse.Order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object OrderAdapter : Adapter<ZenPurchaseCartResponse.Order> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenPurchaseCartResponse.Order {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding needs a reader that has buffered the object, such as one produced by
        // obj(true). Otherwise the fragment adapter would start past the fields already consumed.
        reader.rewind();//rewind
        val fragment = PurchaseResponseAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws even when the fragment parsed.
        return ZenPurchaseCartResponse.Order(
                __typename = __typename ?: missingField(reader, "__typename"),
                zenPurchaseResponse = fragment,
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenPurchaseCartResponse.Order) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object, right after __typename.
        PurchaseResponseAdapter.toJson(writer, customScalarAdapters, value.zenPurchaseResponse)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
