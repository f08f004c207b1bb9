/*
 * Reads and writes the top-level data of ExpensesAnnualChartQuery, which holds the required
 * expensesAnnualChart field parsed by ExpenseChartAdapter. Reading loops over names until
 * selectName no longer matches, then fails through missingField if the field never appeared;
 * writing emits just that field, leaving the surrounding object to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.graphql.operations.ExpensesAnnualChartQuery.Data
import app.graphql.operations.ExpensesAnnualChartQuery.ExpensesAnnualChart
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object ExpensesAnnualChartAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("expensesAnnualChart")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var expensesAnnualChart: ExpensesAnnualChart? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering with obj(true) is what lets ExpenseChartAdapter rewind and parse the
                // object a second time for its fragment.
                0 -> expensesAnnualChart = ExpenseChartAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (expensesAnnualChart == null) {
            missingField(reader, "expensesAnnualChart")
        }
        return Data(
                        expensesAnnualChart
                    )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("expensesAnnualChart")
        ExpenseChartAdapter.obj(true).toJson(writer, customScalarAdapters, value.expensesAnnualChart)
    }
}
