package app.graphql.adapters

import app.zen.ExpensesResponseAdapter2
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.UpdateExpensesMutation.UpdateExpenses
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * UpdateExpenses is __typename plus the ExpensesResponseAdapter2 fragment, read from one JSON
 * object.
 */
object ExpenseFilterAdapter : ResponseAdapter<UpdateExpenses> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2):
            UpdateExpenses {
        var __typename: String? = null
        while(true) {
            // Only index 0 is handled, and any other result ends the loop, so __typename stays
            // null if it never matched.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.u()
        val _fragment = ExpensesResponseAdapter2.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            ReaderErrors.missingField(reader,"__typename")
        }
        return UpdateExpenses(__typename,_fragment)
    }

    override fun toJson(writer: d_2, customScalarAdapters: C_2,
            value: UpdateExpenses) {
        writer.x("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written into the same object after __typename, the same layout fromJson
        // reads.
        ExpensesResponseAdapter2.toJson(writer, customScalarAdapters, value.expenseUpdateResponse)
    }
}
