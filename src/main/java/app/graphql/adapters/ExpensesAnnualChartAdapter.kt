package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.ExpensesAnnualChartQuery.Data
import app.graphql.operations.ExpensesAnnualChartQuery.ExpensesAnnualChart
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object ExpensesAnnualChartAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES = listOf("expensesAnnualChart")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Data {
        var expensesAnnualChart: ExpensesAnnualChart? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Use the same wrapping as toJson here, so that a written Data reads back the
                // same; change both together.
                0 -> expensesAnnualChart = b_2.c(ExpenseChartAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This check runs after the loop, so a key that never matched leaves expensesAnnualChart
        // null here.
        if (expensesAnnualChart == null) {
            ReaderErrors.missingField(reader,"expensesAnnualChart")
        }
        return Data(
                        expensesAnnualChart
                    )
    }


    override fun toJson(writer: d_2, customScalarAdapters: C_2, value: Data) {
        writer.x("expensesAnnualChart")
        b_2.c(ExpenseChartAdapter, true).toJson(writer, customScalarAdapters, value.expensesAnnualChart)
    }
}
