/*
 * Holds payment methods and a nullable default method id; each Method pairs a __typename with its
 * PaymentMethod.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class PaymentMethodsResults(
    val defaultMethodId: String?,
    val methods: List<Method>
) : Fragment.Data {
    override fun toString(): String =
        "ZenPaymentMethodsResults(defaultMethodId=$defaultMethodId, methods=$methods)"

    data class Method(
        val __typename: String,
        val zenPaymentMethod: PaymentMethod
    )
}
