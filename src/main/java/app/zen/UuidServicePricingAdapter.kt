package app.zen

import com.apollographql.apollo.api.json.JsonReader

object UuidServicePricingAdapter : n3.a_2<CartItem> {
    private val KEYS = listOf(
            "uuid",
            "servicePricingUuid"
    )

    override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): CartItem {
        var uuid: String? = null
        var serviceUuid: String? = null

        while (true) {
            // Index 0 is uuid and 1 is servicePricingUuid, per KEYS. A repeated key keeps the last
            // value; any other index returns, with either missing field going to n3.f_2.a.
            when (reader.selectName(KEYS)) {
                0 -> uuid = n3.b_2.a.b(reader, customScalarAdapters)
                1 -> serviceUuid = n3.b_2.a.b(reader, customScalarAdapters)
                else -> return CartItem(
                        uuid = uuid ?: n3.f_2.a(reader, "uuid"),
                        servicePricingUuid = serviceUuid ?: n3.f_2.a(reader, "servicePricingUuid")
                )
            }
        }
    }

    override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: CartItem) {
        with(writer) {
            x("uuid")
            n3.b_2.a.a(writer, customScalarAdapters, value.uuid)
            x("servicePricingUuid")
            n3.b_2.a.a(writer, customScalarAdapters, value.servicePricingUuid)
        }
    }
}
