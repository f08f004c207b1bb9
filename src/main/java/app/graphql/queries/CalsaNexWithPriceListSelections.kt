package app.graphql.queries

import app.expense.selections.PriceListSelections
import app.expense.selections.ProductItemsSelections
import app.graphql.schema.PriceListType
import app.graphql.schema.CalsaNexSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CalsaNexWithPriceListSelections {

    /**
     * This matches the fragment list in CalsaNexSelections, so both requests read product
     * items the same way.
     */
    private val calsaNexFragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "CalsaNex",
            listOf("CalsaNex")
        ).b(ProductItemsSelections.selections).a(),
    )

    /**
     * __typename is selected here as well, because each root field's result is matched against its
     * own fragment list.
     */
    private val priceListFragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "PriceList",
            listOf("PriceList")
        ).b(PriceListSelections.selections).a(),
    )

    /**
     * Two root fields sit in one list. calsaNex takes the same "input" argument as
     * CalsaNexSelections. priceList pairs its uuid argument with the distinct name
     * "priceListUuid".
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
            .e(calsaNexFragmentSelections)
            .c(),
        t_2.a_2(
            "priceList",
            PriceListType.type,
        )
            .b(
                listOf(
                    p_2.a_2(QueryDefinitions.uuid).b(B_2("priceListUuid")).a(),
                )
            )
            .e(priceListFragmentSelections)
            .c(),
    )
}
