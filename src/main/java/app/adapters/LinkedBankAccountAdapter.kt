/*
 * Serializes an AccountInput as five required string fields (id, name, mask, type, subtype) into a
 * JSON object the caller has already opened. There is no conditional logic, so every field is
 * written on every call. Parsing one always throws.
 */
package app.adapters

import app.graphql.schema.AccountInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object LinkedBankAccountAdapter : Adapter<AccountInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInput {
        // The type is only ever sent, so reading it throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInput) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("mask")
        StringAdapter.toJson(writer, customScalarAdapters, value.mask)

        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("subtype")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtype)
    }
}
