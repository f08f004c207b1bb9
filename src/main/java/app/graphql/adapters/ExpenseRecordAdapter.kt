package app.graphql.adapters

import app.zen.ExpenseAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.ExpenseQuery.Expense
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * Expense is __typename and id plus the ExpenseAdapter fragment, all read from one JSON object.
 */
object ExpenseRecordAdapter : ResponseAdapter<Expense> {
    /**
     * Positions here are the branch numbers in fromJson: 0 is __typename, 1 is id.
     */
    private val RESPONSE_NAMES = listOf("__typename",
    "id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Expense {
        var __typename: String? = null
        var id: Int? = null
        while(true) {
            // Any result other than 0 or 1 ends the loop, and a key that never matched leaves its
            // variable null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                1 -> id = b_2.b.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.u()
        val _fragment = ExpenseAdapter.fromJson(reader, customScalarAdapters)
        // These checks come after the fragment read, so the fragment is parsed even when these
        // keys are absent.
        if (__typename == null) {
            ReaderErrors.missingField(reader,"__typename")
        }
        if (id == null) {
            ReaderErrors.missingField(reader,"id")
        }
        return Expense(
                        __typename, id,
                        _fragment
                    )
    }


    override fun toJson(writer: d_2, customScalarAdapters: C_2, value: Expense) {
        writer.x("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        writer.x("id")
        b_2.b.toJson(writer, customScalarAdapters, value.id)
        ExpenseAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
}
