package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.ExpensesQuery.Data
import app.graphql.operations.ExpensesQuery.Expenses
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object ExpensesAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES = listOf("expenses")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Data {
        var expenses: Expenses? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This must use the same wrapped ExpenseEdgeAdapter as toJson, or a written Data
                // will not read back the same.
                0 -> expenses = b_2.c(ExpenseEdgeAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // expenses stays null if the loop ended without matching index 0.
        if (expenses == null) {
            ReaderErrors.missingField(reader,"expenses")
        }
        return Data(
                        expenses
                    )
    }

    override fun toJson(writer: d_2, customScalarAdapters: C_2, value: Data) {
        writer.x("expenses")
        b_2.c(ExpenseEdgeAdapter, true).toJson(writer, customScalarAdapters, value.expenses)
    }
}
