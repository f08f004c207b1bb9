/*
 * Converts a CartItem to and from a JSON object with two string keys, uuid and servicePricingUuid.
 * fromJson fills each as its key appears and builds the CartItem once no name from KEYS remains.
 * toJson writes the same keys in that order, without opening or closing an object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UuidServicePricingAdapter : Adapter<CartItem> {
    private val KEYS = listOf(
            "uuid",
            "servicePricingUuid"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartItem {
        var uuid: String? = null
        var serviceUuid: String? = null

        // Both keys are required: if either never appears, missingField fails the parse when the
        // loop reaches its else branch.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> serviceUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return CartItem(
                        uuid = uuid ?: missingField(reader, "uuid"),
                        servicePricingUuid = serviceUuid ?: missingField(reader, "servicePricingUuid")
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CartItem) {
        with(writer) {
            name("uuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
            name("servicePricingUuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.servicePricingUuid)
        }
    }
}
