package app.graphql.queries

import app.expense.selections.PaymentMethodsFragmentSelections
import app.graphql.schema.PaymentMethodsType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object PaymentMethodsSelections {

    /**
     * __typename is selected so the result's concrete type is known. The fragment applies only
     * when that type is PaymentMethods.
     */
    private val fragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "PaymentMethods",
            listOf("PaymentMethods")
        ).b(PaymentMethodsFragmentSelections.selections).a(),
    )

    /**
     * PaymentMethodsType.type is passed as is, not through v_2.b, and this field takes no
     * arguments.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "paymentMethods",
            PaymentMethodsType.type,
        )
            .e(fragmentSelections)
            .c(),
    )
}
