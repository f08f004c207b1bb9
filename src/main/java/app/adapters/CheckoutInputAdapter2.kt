/*
 * Writes a CartWithItemsInput as a required cart object and items array, each through its own
 * adapter; reading is not supported.
 */
package app.adapters

import app.graphql.schema.CartWithItemsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object CheckoutInputAdapter2 : Adapter<CartWithItemsInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CartWithItemsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CartWithItemsInput
    ) {
        // Writes names and values only; the caller must already have opened the enclosing object.
        writer.name("cart")
        PurchaseCartInputAdapter.obj().toJson(writer, customScalarAdapters, value.cart)
        writer.name("items")
        // Each item is written as its own object inside the array; an empty list gives [].
        CheckoutItemInputAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
