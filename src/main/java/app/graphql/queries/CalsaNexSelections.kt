package app.graphql.queries

import app.expense.selections.ProductItemsSelections
import app.graphql.schema.CalsaNexSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CalsaNexSelections {

    /**
     * __typename is selected so the result's type is known. The product item fields apply only
     * when that type is CalsaNex.
     */
    private val calsaNexFragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "CalsaNex",
            listOf("CalsaNex")
        )
            .b(ProductItemsSelections.selections)
            .a(),
    )

    /**
     * Takes one argument, defined by QueryDefinitions.calsaNexInput and paired with the name
     * "input". CalsaNexWithPriceListSelections uses the same argument.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "calsaNex",
            v_2.b(CalsaNexSchema.schema),
        )
            .b(
                listOf(
                    p_2.a_2(QueryDefinitions.calsaNexInput).b(B_2("input")).a(),
                )
            )
            .e(
                calsaNexFragmentSelections
            )
            .c()
    )
}
