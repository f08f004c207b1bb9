/*
 * Builds an Expense from one JSON object in two passes. The first pass reads __typename and the
 * integer id. After reader.rewind(), ExpenseAdapter then parses the same object into zenExpense.
 * The rewind only works on a buffered reader, which ExpensesResponseAdapter2 supplies through
 * obj(true). toJson writes __typename and id and then lets ExpenseAdapter add its keys into the
 * same open object.
 */
package app.zen

import app.zen.ZenExpenseUpdateResponse.Expense
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ObjectWithIdAdapter : Adapter<Expense> {
    /**
     * Any other key is passed over in this first pass and left for ExpenseAdapter to read after
     * the rewind.
     */
    private val fieldNames = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Expense {
        var __typename: String? = null
        var id: Int? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // IntAdapter reads a JSON number as Int; for example, "id": 42 gives id = 42.
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()
        // ExpenseAdapter reads from the object's start again, so it can read id or __typename a
        // second time if it declares them.
        val expense = ExpenseAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        // Both required checks run only after ExpenseAdapter has succeeded, so a fragment parse
        // error is reported first.
        if (id == null) {
            missingField(reader, "id")
        }

        return Expense(
            __typename = __typename,
            id = id,
            zenExpense = expense,
        )
    }

    /**
     * If ExpenseAdapter also writes id or __typename, the object would contain those keys twice.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Expense) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        ExpenseAdapter.toJson(writer, customScalarAdapters, value.zenExpense)
    }
}
