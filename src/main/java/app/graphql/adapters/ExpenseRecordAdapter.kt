/*
 * Reads and writes the Expense object of ExpenseQuery, keeping __typename and id as their own
 * fields and delegating the rest to ExpenseAdapter as a fragment. One pass collects both named
 * fields, the reader is rewound, and the fragment adapter reads the same object again from its
 * start. Both fields are required; writing emits __typename, id and then the fragment's fields in
 * one object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.ExpenseAdapter
import app.graphql.operations.ExpenseQuery.Expense
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseRecordAdapter : Adapter<Expense> {
    /**
     * List position is the index selectName returns: 0 for __typename, 1 for id.
     */
    private val RESPONSE_NAMES = listOf("__typename",
    "id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Expense {
        var __typename: String? = null
        var id: Int? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = ExpenseAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        // Checked after __typename, so a response missing both fields reports __typename.
        if (id == null) {
            missingField(reader, "id")
        }
        return Expense(
                        __typename, id,
                        _fragment
                    )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Expense) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        ExpenseAdapter.toJson(writer, customScalarAdapters, value.zenExpense)
    }
}
