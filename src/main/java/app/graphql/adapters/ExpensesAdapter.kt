/*
 * Reads and writes the top-level data of ExpensesQuery, whose one field, expenses, is handed to
 * ExpenseEdgeAdapter wrapped as an object adapter. The field is required: if the loop ends without
 * seeing it, missingField stops parsing.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.graphql.operations.ExpensesQuery.Data
import app.graphql.operations.ExpensesQuery.Expenses
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object ExpensesAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("expenses")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var expenses: Expenses? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so ExpenseEdgeAdapter can rewind it and read
                // it twice.
                0 -> expenses = ExpenseEdgeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (expenses == null) {
            missingField(reader, "expenses")
        }
        return Data(
                        expenses
                    )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("expenses")
        // Uses the same wrapper as reading, so the nested object is opened and closed around the
        // __typename and fragment fields.
        ExpenseEdgeAdapter.obj(true).toJson(writer, customScalarAdapters, value.expenses)
    }
}
