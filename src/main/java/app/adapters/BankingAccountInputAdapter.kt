/*
 * Writes a BankAccountInput as the fields of a JSON object for a request, and reading one back
 * fails. The caller must already have opened the object, since toJson emits names and values but
 * no braces.
 */
package app.adapters

import app.graphql.schema.BankAccountInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object BankingAccountInputAdapter : Adapter<BankAccountInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BankAccountInput {
        // Input types are sent and never parsed, so any attempt to read one throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BankAccountInput) {
        // businessEntityUuid is always written. bankingAccountId is written only when it is a
        // Optional.Present; otherwise its key is absent.
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)

        if (value.bankingAccountId is Optional.Present) {
            writer.name("bankingAccountId")
            // present() unwraps the Optional, so Present(null) writes "bankingAccountId": null
            // instead of leaving the key out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bankingAccountId)
        }
    }
}
