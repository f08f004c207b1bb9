/*
 * Writes a CreateAccountInput as JSON: five required string fields are always written and five
 * Optional fields only when Present, in code order, so the two kinds interleave in the output.
 * Decoding throws.
 */
package app.adapters

import app.graphql.schema.CreateAccountInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object UserInputAdapter : Adapter<CreateAccountInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateAccountInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateAccountInput
    ) {
        // Non-Optional fields use StringAdapter directly and are written on every call.
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        // Absent omits middleName; Present(null) sends it as an explicit null.
        if (value.middleName is Optional.Present) {
            writer.name("middleName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.middleName)
        }
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        // Same Optional rule as middleName: the key appears only for a Present value.
        if (value.suffix is Optional.Present) {
            writer.name("suffix")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.suffix)
        }
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        // cardToken is written, as a string or as null, only when the caller set it.
        if (value.cardToken is Optional.Present) {
            writer.name("cardToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cardToken)
        }
        // isRecurly goes through the boolean adapter, so Present(true) writes "isRecurly": true.
        if (value.isRecurly is Optional.Present) {
            writer.name("isRecurly")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isRecurly)
        }
        // signupClient follows the same rule; with every optional field Absent, only the five
        // required keys are written.
        if (value.signupClient is Optional.Present) {
            writer.name("signupClient")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signupClient)
        }
    }
}
