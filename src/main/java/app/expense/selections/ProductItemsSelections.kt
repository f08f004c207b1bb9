package app.expense.selections

import app.graphql.schema.ProductItemSchema
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ProductItemsSelections {
    /**
     * slug sits outside the ProductItem fragment, so it is requested for each item whatever its
     * concrete type.
     */
    private val itemFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ProductItem", listOf("ProductItem"))
            .b(ProductItemSelections.selections).a(),
        t_2.a_2("slug", v_2.b(StringScalar.stringScalar)).c(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("items", v_2.b(v_2.a(v_2.b(ProductItemSchema.schema))))
            .e(itemFields).c(),
    )
}
