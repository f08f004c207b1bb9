package app.graphql.queries

import app.expense.selections.FaqSelections
import app.graphql.schema.CheckoutFaqType
import app.graphql.schema.StringScalar

internal object CheckoutFaqsQuery {
    /**
     * "CheckoutFAQ" keeps that exact capitalisation and must match the schema type name.
     */
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "CheckoutFAQ",
                listOf("CheckoutFAQ"),
            )
                .b(FaqSelections.selections)
                .a(),
        )

    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "checkoutFAQs",
                n3.v_2.b(n3.v_2.a(n3.v_2.b(CheckoutFaqType.type))),
            )
                .e(typeSelections)
                .c(),
        )
}
