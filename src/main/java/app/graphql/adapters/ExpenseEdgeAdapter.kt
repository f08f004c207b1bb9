/*
 * Reads and writes the Expenses object of ExpensesQuery as a __typename field plus a fragment
 * parsed by DocumentListAdapter. After the loop picks out __typename, rewind returns the reader to
 * the object's start so the fragment adapter reads the same fields. This relies on the reader
 * being able to rewind, which the enclosing obj(true) in ExpensesAdapter provides by buffering the
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.DocumentListAdapter
import app.graphql.operations.ExpensesQuery.Expenses
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseEdgeAdapter : Adapter<Expenses> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Expenses {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = DocumentListAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return Expenses(
                        __typename, _fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Expenses) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment's fields straight after __typename, inside the same object rather
        // than as a nested one.
        DocumentListAdapter.toJson(writer, customScalarAdapters, value.zenExpensesCursorPageConnection)
    }

}
