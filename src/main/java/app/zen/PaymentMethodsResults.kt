package app.zen

data class PaymentMethodsResults(
    val defaultMethodId: String?,
    val methods: List<Method>
) : app.graphql.N_2.a_2 {
    /**
     * Output uses the Zen-prefixed name, not the class name.
     */
    override fun toString(): String =
        "ZenPaymentMethodsResults(defaultMethodId=$defaultMethodId, methods=$methods)"

    data class Method(
        val __typename: String,
        val zenPaymentMethod: PaymentMethod
    )
}
