/*
 * Reads and writes an expense chart tick value whose fields come from a Money fragment. fromJson
 * first scans the object for __typename only, then rewinds and lets ZenMoneyAdapter parse the same
 * object; toJson writes __typename and then the fragment's output into that same object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenExpenseChartTick.Value
internal object ExpenseChartTickValueAdapter : Adapter<ExpenseChartTick.TickValue> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseChartTick.TickValue {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // The fragment is parsed before the __typename check, so an error from ZenMoneyAdapter
        // surfaces ahead of a missing-__typename error.
        val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
             missingField(reader, "__typename")
        }

        return ExpenseChartTick.TickValue(
            typename,
            zenMoney
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseChartTick.TickValue) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)

        // No name is written first, so whatever ZenMoneyAdapter emits continues the current object
        // instead of nesting under a key.
        ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
}
