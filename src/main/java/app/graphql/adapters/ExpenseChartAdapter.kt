package app.graphql.adapters

import app.zen.ExpensesSummaryAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.ExpensesAnnualChartQuery.ExpensesAnnualChart
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * ExpensesAnnualChart is __typename plus the ExpensesSummaryAdapter fragment, both taken from one
 * JSON object.
 */
object ExpenseChartAdapter : ResponseAdapter<ExpensesAnnualChart> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): ExpensesAnnualChart {
        var __typename: String? = null
        while(true) {
            // Only index 0 is handled, and any other result ends the loop before the fragment is
            // read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.u()
        val _fragment = ExpensesSummaryAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            ReaderErrors.missingField(reader,"__typename")
        }
        return ExpensesAnnualChart(__typename,
        _fragment)
    }

    override fun toJson(writer: d_2, customScalarAdapters: C_2,
            value: ExpensesAnnualChart) {
        writer.x("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written into the same object right after __typename, the single object
        // that fromJson expects.
        ExpensesSummaryAdapter.toJson(writer, customScalarAdapters, value.expensesAnnualChart)
    }

}
