package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

/**
 * Same read pattern as AvailableAdapter, but for ZenExpensesAnnualChart.Total: __typename from the
 * loop, zenMoney from the same object after the rewind.
 */
object ZenMoneyWrapperAdapter : a_2<ZenExpensesAnnualChart.Total> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenExpensesAnnualChart.Total {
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
        // Checked only after ZenMoneyAdapter has run, so that read happens even when __typename is
        // missing.
        if (typename == null) {
            f_2.a(reader, "__typename")
        }
        return ZenExpensesAnnualChart.Total(
            typename = typename,
            zenMoney = zenMoney
        )
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenExpensesAnnualChart.Total) {
        writer.x("__typename")
        b_2.a.a(writer, customScalarAdapters, value.typename)
        ZenMoneyAdapter.a(writer, customScalarAdapters, value.zenMoney)
    }
}
