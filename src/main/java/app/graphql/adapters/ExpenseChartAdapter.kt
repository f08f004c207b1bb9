/*
 * Reads and writes the ExpensesAnnualChart object, splitting it into a __typename field and a
 * fragment handled by ExpensesSummaryAdapter. The loop collects only __typename, the reader is
 * rewound, and the fragment adapter then parses the same object from its start, so both passes see
 * every field. On writing, __typename goes first and the fragment's fields follow inside the same
 * object, which the caller opens and closes.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.ExpensesSummaryAdapter
import app.graphql.operations.ExpensesAnnualChartQuery.ExpensesAnnualChart
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseChartAdapter : Adapter<ExpensesAnnualChart> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpensesAnnualChart {
        var __typename: String? = null
        while(true) {
            // Index 0 is __typename; any other result, including the end of the object, leaves the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = ExpensesSummaryAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return ExpensesAnnualChart(__typename,
        _fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: ExpensesAnnualChart) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ExpensesSummaryAdapter.toJson(writer, customScalarAdapters, value.zenExpensesAnnualChart)
    }

}
