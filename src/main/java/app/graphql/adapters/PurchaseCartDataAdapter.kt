/*
 * Converts the top-level data of the purchase-cart mutation, whose one required field,
 * purchaseCart, is delegated to PurchaseCartItemAdapter. fromJson keeps looping until selectName
 * reports no further match, then fails through missingField if purchaseCart never appeared. toJson
 * writes that single key and its nested object.
 */
package app.graphql.adapters

import app.graphql.operations.PurchaseCartMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object PurchaseCartDataAdapter : Adapter<PurchaseCartMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("purchaseCart")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCartMutation.Data {
        var _purchaseCart: PurchaseCartMutation.PurchaseCart? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so PurchaseCartItemAdapter can rewind and
                // read it twice.
                0 -> _purchaseCart = PurchaseCartItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PurchaseCartMutation.Data(
            purchaseCart = _purchaseCart ?: missingField(reader, "purchaseCart")
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseCartMutation.Data,
    ) {
        writer.name("purchaseCart")
        PurchaseCartItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.purchaseCart)
    }
}
