/*
 * Converts a JSON object holding "message" and "expenses" to and from a ZenExpenseUpdateResponse.
 * Each element of the expenses array is handed to ObjectWithIdAdapter. That adapter is wrapped
 * with obj(true), which buffers each element so its rewind can re-read it, and with list() for the
 * array. fromJson collects both fields and then requires both to be present. toJson writes the two
 * names in a fixed order and never opens or closes the enclosing object itself.
 */
package app.zen

import app.zen.ZenExpenseUpdateResponse.Expense
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpensesResponseAdapter2 : Adapter<ZenExpenseUpdateResponse> {
    /**
     * The position in this list is the index that selectName returns, so 0 means message and 1
     * means expenses in the when below.
     */
    private val fieldNames = listOf("message", "expenses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpenseUpdateResponse {
        var message: String? = null
        var expenses: List<Expense>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                // Without the buffering from obj(true), ObjectWithIdAdapter's reader.rewind()
                // would have no saved object to go back to.
                1 -> expenses = ObjectWithIdAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // missingField never returns, so after these checks both vars are smart-cast to non-null
        // for the constructor.
        if (message == null) {
            missingField(reader, "message")
        }
        if (expenses == null) {
            missingField(reader, "expenses")
        }

        return ZenExpenseUpdateResponse(
            message = message,
            expenses = expenses,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpenseUpdateResponse) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("expenses")
        ObjectWithIdAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.expenses)
    }
}
