/*
 * Converts a cart JSON object to and from ZenCart. fromJson reads the keys in one pass, sends each
 * known key to that field's adapter, then enforces the required fields; toJson writes the same
 * five keys in a fixed order. Nested objects go through obj(true), which buffers each sub-object
 * so adapters such as TotalServiceAmountAdapter can rewind it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenCart
internal object CartAdapter : Adapter<ZenCart> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCart {
        var uuid: String? = null
        var items: List<ZenCart.Item?>? = null
        var totalPrice: ZenCart.TotalPrice? = null
        var totalFee: ZenCart.TotalFee? = null
        var totalServiceAmount: ZenCart.TotalServiceAmount? = null

        while(true) {
            // selectName gives the key's index in RESPONSE_NAMES, so keys may come in any order
            // and a repeated key keeps its last value; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list and its elements are both nullable, and items is never checked below,
                // so an absent or null items key gives a cart with null items.
                1 -> items = CartItemAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> totalPrice = ContentWrapperVariantAdapter.obj(true).fromJson(reader, customScalarAdapters)
                3 -> totalFee = ContentWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                4 -> totalServiceAmount = TotalServiceAmountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws (it returns Nothing), so past each check the local counts as
        // non-null, which lets the constructor accept it.
        if (uuid == null) {
             missingField(reader, "uuid")
        }
        if (totalPrice == null) {
             missingField(reader, "totalPrice")
        }
        if (totalFee == null) {
             missingField(reader, "totalFee")
        }
        if (totalServiceAmount == null) {
             missingField(reader, "totalServiceAmount")
        }

        return ZenCart(
            uuid,
            items,
            totalPrice,
            totalFee,
            totalServiceAmount
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCart) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("items")
        CartItemAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.items)

        writer.name("totalPrice")
        ContentWrapperVariantAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalPrice)

        writer.name("totalFee")
        ContentWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalFee)

        writer.name("totalServiceAmount")
        TotalServiceAmountAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalServiceAmount)
    }

    /**
     * Each index here must match a branch in fromJson; reordering these names without renumbering
     * the branches would assign values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "uuid",
        "items",
        "totalPrice",
        "totalFee",
        "totalServiceAmount",
    )
}
