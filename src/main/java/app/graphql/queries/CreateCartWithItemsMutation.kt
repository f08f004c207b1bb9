package app.graphql.queries

import app.expense.selections.CartSelections
import app.graphql.schema.CartType
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Runs createCartWithItems with the single "input" variable and reads back the Cart fields from
 * CartSelections.
 */
object CreateCartWithItemsMutation {
    /**
     * __typename is requested beside the Cart condition so the returned object can be matched to
     * "Cart".
     */
    private val cartTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "Cart",
            listOf(
                "Cart",
            ),
        ).b(
            CartSelections.selections,
        ).a(),
    )
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "createCartWithItems",
            v_2.b(CartType.cartType),
        ).b(
            listOf(
                p_2.a_2(MutationType.inputField1).b(B_2("input")).a(),
            )
        ).e(
            cartTypes,
        ).c(),
    )
}
