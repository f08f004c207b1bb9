package app.graphql.operations

import app.graphql.adapters.PaymentMethodsFieldAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.PaymentMethodsSelections
import app.zen.PaymentMethodsResults
import app.graphql.C_2
import app.graphql.b0_2
import app.graphql.d
import r3.d_2

/**
 * Declares no variables, so equality and hash go by class alone.
 */
class PaymentMethodsQuery : b0_2<PaymentMethodsQuery.Data> {
    override fun f(): String = "PaymentMethods"

    override fun c(): String = DOCUMENT

    override fun b(): String = "2fc82999eeec3566d22062549aafed7c6ef246c692de9a56ec205232f48f1262"

    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * DOCUMENT declares no variables, so nothing is written.
     */
    override fun d(
        writer: d_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
    }

    override fun a(): n3.a_2<Data> = PaymentMethodsFieldAdapter.d()

    override fun e(): n3.t_2 =
        n3.t_2.a_2("data", QueryDefinitions.operationType)
            .e(PaymentMethodsSelections.__root)
            .c()

    /**
     * paymentMethods is nullable, so callers must handle a null result.
     */
    data class Data(
        val paymentMethods: PaymentMethods?,
    ) : b0_2.a_2

    data class PaymentMethods(
        val __typename: String,
        val zenPaymentMethodsResults: PaymentMethodsResults,
    )

    companion object {
        /**
         * ZenPaymentMethodsResults spreads ZenPaymentMethod for each entry of methods, so both
         * definitions must stay in this string.
         */
        val DOCUMENT: String
            get() = "query PaymentMethods { paymentMethods { __typename ...ZenPaymentMethodsResults } }  fragment ZenPaymentMethod on PaymentMethod { id last4 expMonth expYear brand funding }  fragment ZenPaymentMethodsResults on PaymentMethods { defaultMethodId methods { __typename ...ZenPaymentMethod } }"
    }
}
