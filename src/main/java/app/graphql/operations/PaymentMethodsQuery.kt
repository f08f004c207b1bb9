/*
 * Describes the parameterless PaymentMethods query for Apollo: its document text, identifier,
 * adapter and compiled selections. PaymentMethodsFieldAdapter parses the reply into Data. There,
 * the ZenPaymentMethodsResults fragment carries the default method id and the list of methods with
 * their card details.
 */
package app.graphql.operations

import app.graphql.adapters.PaymentMethodsFieldAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.PaymentMethodsSelections
import app.zen.PaymentMethodsResults
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class PaymentMethodsQuery : Query<PaymentMethodsQuery.Data> {
    override fun name(): String = "PaymentMethods"

    override fun document(): String = DOCUMENT

    override fun id(): String = "2fc82999eeec3566d22062549aafed7c6ef246c692de9a56ec205232f48f1262"

    /**
     * Instances carry no state, so any two compare equal and share the class's hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    override fun adapter(): Adapter<Data> = PaymentMethodsFieldAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinitions.operationType)
            .selections(PaymentMethodsSelections.selections)
            .build()

    /**
     * Unlike the root fields of the other queries here, this one is nullable, so callers must
     * handle a null paymentMethods.
     */
    data class Data(
        val paymentMethods: PaymentMethods?,
    ) : Query.Data

    data class PaymentMethods(
        val __typename: String,
        val zenPaymentMethodsResults: PaymentMethodsResults,
    )

    companion object {
        /**
         * ZenPaymentMethod is defined before ZenPaymentMethodsResults, which spreads it for each
         * entry in methods.
         */
        val DOCUMENT: String
            get() = "query PaymentMethods { paymentMethods { __typename ...ZenPaymentMethodsResults } }  fragment ZenPaymentMethod on PaymentMethod { id last4 expMonth expYear brand funding }  fragment ZenPaymentMethodsResults on PaymentMethods { defaultMethodId methods { __typename ...ZenPaymentMethod } }"
    }
}
