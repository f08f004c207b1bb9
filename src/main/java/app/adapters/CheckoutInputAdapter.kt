/*
 * Serializes a PurchaseCartInput into the fields of an already open JSON object, and parsing one
 * always throws. cartUuid is the only field written on every call. The four optional fields are
 * each emitted only when set, so the request separates an unset field from one set to null. The
 * nested account object is delegated to UserInputAdapter.
 */
package app.adapters

import app.graphql.schema.PurchaseCartInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object CheckoutInputAdapter : Adapter<PurchaseCartInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCartInput {
        // Input objects are only written to requests, so reading one is rejected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseCartInput) {
        // account is written only when it is a Optional.Present. Any other value leaves the "account" key
        // out of the object.
        if (value.account is Optional.Present) {
            writer.name("account")
            // obj() wraps UserInputAdapter in beginObject/endObject, nullable() lets a null user
            // be written as JSON null, and present() unwraps the Optional.Present.
            val optionalAdapter = UserInputAdapter.obj().nullable().present()
            optionalAdapter.toJson(writer, customScalarAdapters, value.account)
        }

        writer.name("cartUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.cartUuid)

        if (value.accountUuid is Optional.Present) {
            writer.name("accountUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountUuid)
        }

        if (value.cardToken is Optional.Present) {
            writer.name("cardToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cardToken)
        }

        if (value.paymentMethodId is Optional.Present) {
            writer.name("paymentMethodId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodId)
        }
    }
}
