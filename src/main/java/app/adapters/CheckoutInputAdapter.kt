package app.adapters

import app.graphql.schema.PurchaseCartInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

/**
 * Only serializes PurchaseCartInput; b always throws IllegalStateException, so this adapter can't
 * parse one.
 */
object CheckoutInputAdapter : a_2<PurchaseCartInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): PurchaseCartInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: PurchaseCartInput) {
        // account is written only when it is a Y_2.c_2. Any other value leaves the "account" key
        // out of the object.
        if (value.account is Y_2.c_2) {
            writer.x("account")
            val optionalAdapter = b_2.e(b_2.b(b_2.d(UserInputAdapter)))
            optionalAdapter.a(writer, customScalarAdapters, value.account)
        }

        // cartUuid is the one key that is always written.
        writer.x("cartUuid")
        b_2.a.a(writer, customScalarAdapters, value.cartUuid)

        if (value.accountUuid is Y_2.c_2) {
            writer.x("accountUuid")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.accountUuid)
        }

        if (value.cardToken is Y_2.c_2) {
            writer.x("cardToken")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.cardToken)
        }

        if (value.paymentMethodId is Y_2.c_2) {
            writer.x("paymentMethodId")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.paymentMethodId)
        }
    }
}
