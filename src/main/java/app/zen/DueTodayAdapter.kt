package app.zen

import com.apollographql.apollo.api.json.JsonReader

object DueTodayAdapter : n3.a_2<CartPricing.DueToday> {
    private val KEYS = listOf(
            "__typename"
    )

    override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): CartPricing.DueToday {
        var typename: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Must stay between the __typename loop and ZenMoneyAdapter, which reads from the same
        // reader.
        reader.u()
        val money = ZenMoneyAdapter.b(reader, customScalarAdapters)
        // A missing __typename is only reported after ZenMoneyAdapter has already read.
        return CartPricing.DueToday(
                __typename = typename ?: n3.f_2.a(reader, "__typename"),
                zenMoney = money
        )
    }

    override fun a(
            writer: r3.d_2,
            customScalarAdapters: app.graphql.C_2,
            value: CartPricing.DueToday,
    ) {
        with(writer) {
            x("__typename")
            n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
            ZenMoneyAdapter.a(writer, customScalarAdapters, value.zenMoney)
        }
    }
}
