/*
 * Reads and writes the UpdateExpenses result of UpdateExpensesMutation as a __typename field plus
 * a fragment handled by ExpensesResponseAdapter2. Parsing takes __typename in a first pass,
 * rewinds to the start of the object, and lets the fragment adapter read it again; the __typename
 * check comes only after that second pass. Writing mirrors this: __typename, then the fragment's
 * fields in the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.ExpensesResponseAdapter2
import app.graphql.operations.UpdateExpensesMutation.UpdateExpenses
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseFilterAdapter : Adapter<UpdateExpenses> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateExpenses {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For {"__typename":"T", ...} this sets __typename to "T"; the loop stops once
                // selectName returns anything other than 0.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = ExpensesResponseAdapter2.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return UpdateExpenses(__typename,_fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateExpenses) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ExpensesResponseAdapter2.toJson(writer, customScalarAdapters, value.zenExpenseUpdateResponse)
    }
}
