package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object AvailableAdapter : a_2<ZenBankAccount.Available> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenBankAccount.Available {
        var typename: String? = null
        loop@ while (true) {
            when (reader.m2(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the money fragment is read from the same object.
        reader.u()
        val zenMoney = ZenMoneyAdapter.b(reader, customScalarAdapters)
        // The check follows the fragment read, so ZenMoneyAdapter has already run even when
        // __typename is absent.
        if (typename == null) {
            f_2.a(reader, "__typename")
        }
        return ZenBankAccount.Available(
            __typename = typename,
            zenMoney = zenMoney
        )
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenBankAccount.Available) {
        writer.x("__typename")
        b_2.a.a(writer, customScalarAdapters, value.__typename)
        // No field name precedes this call, matching the read side, which takes the fragment from
        // the same object.
        ZenMoneyAdapter.a(writer, customScalarAdapters, value.zenMoney)
    }
}
