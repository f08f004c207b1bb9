package app.graphql.adapters

import app.fragments.AccountAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.AccountInfoQuery.Account
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * Account is __typename plus the AccountAdapter fragment, read from and written to one JSON
 * object.
 */
object ExpenseCardAdapter : ResponseAdapter<Account> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Account {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 ends the loop, so __typename may still be null at the
                // check below.
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.u()
        val _fragment = AccountAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            ReaderErrors.missingField(reader,"__typename")
        }
        return Account(__typename,
                        _fragment)
    }

    override fun toJson(writer: d_2, customScalarAdapters: C_2,
            value: Account) {
        writer.x("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields follow __typename in the same object that fromJson reads.
        AccountAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }

}
