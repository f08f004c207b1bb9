/*
 * Reads and writes a Deduction of ZenExpensesAnnualChart, which pairs the object's __typename with
 * a Money value parsed from the same JSON object. fromJson makes two passes over one object: the
 * first picks out __typename, then after a rewind ZenMoneyAdapter reads the fields it needs.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenDeductionAdapter : Adapter<ZenExpensesAnnualChart.Deduction> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesAnnualChart.Deduction
    {
        var __typename: String? = null

        // This pass runs to the end of the object and passes over every field other than
        // __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it as a whole
        reader.rewind()
        val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)

        return ZenExpensesAnnualChart.Deduction(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenMoney = zenMoney
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesAnnualChart.Deduction) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The Money fields are written into the same object right after __typename, not under a
        // nested name.
        ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
    }
}
