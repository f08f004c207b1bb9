/*
 * Reads and writes the total of an annual expenses chart. __typename is taken by name, then the
 * reader rewinds and ZenMoneyAdapter parses the money fields from the same object into
 * ZenExpensesAnnualChart.Total, following the same steps AvailableAdapter uses for its type.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ZenMoneyWrapperAdapter : Adapter<ZenExpensesAnnualChart.Total> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesAnnualChart.Total {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the money fragment is read from the same object.
        reader.rewind()
        // The money fragment is parsed before typename is checked, so a money parse error is
        // raised ahead of a missing __typename.
        val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return ZenExpensesAnnualChart.Total(
            __typename = typename,
            zenMoney = zenMoney
        )
    }

    /**
     * Writes no object boundaries; the caller opens the object, and ZenMoneyAdapter appends its
     * fields after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesAnnualChart.Total) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
    }
}
