/*
 * Reads and writes the Account object of AccountInfoQuery, keeping __typename as its own field and
 * delegating every other field to ZenAccountAdapter as a fragment. Reading passes over one JSON
 * object twice: first for __typename, then, after rewind, for the fragment. Writing puts
 * __typename first and lets the fragment add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.ZenAccountAdapter
import app.graphql.operations.AccountInfoQuery.Account
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseCardAdapter : Adapter<Account> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = ZenAccountAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            // missingField never returns, so a response without __typename fails here, after the
            // fragment has been parsed, and never builds an Account with a null name.
            missingField(reader, "__typename")
        }
        return Account(__typename,
                        _fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: Account) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ZenAccountAdapter.toJson(writer, customScalarAdapters, value.zenAccount)
    }

}
