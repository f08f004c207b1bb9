package app.graphql.queries

import app.expense.selections.BusinessEntitiesSelections
import app.expense.selections.BusinessEntitySelections
import app.graphql.schema.BusinessEntitySelectorType
import app.graphql.schema.BusinessEntityType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar

internal object BusinessEntitySelectorQuery {
    private val selectorTypeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "BusinessEntitySelector",
                listOf("BusinessEntitySelector"),
            )
                .b(BusinessEntitiesSelections.selections)
                .a(),
        )

    /**
     * uuid is selected outside the BusinessEntity fragment, so it is requested whatever
     * BusinessEntitySelections contains.
     */
    private val entityTypeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "BusinessEntity",
                listOf("BusinessEntity"),
            )
                .b(BusinessEntitySelections.selections)
                .a(),
            n3.t_2.a_2(
                "uuid",
                n3.v_2.b(UuidScalar.type),
            )
                .c(),
        )

    /**
     * limit is fixed at 500 in code, not paired with a name like other arguments, so callers
     * cannot change it. defaultBusinessEntity rides in the same request and takes no arguments.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "businessEntitySelector",
                n3.v_2.b(BusinessEntitySelectorType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            QueryDefinitions.limit,
                        )
                            .b(500)
                            .a(),
                    ),
                )
                .e(selectorTypeSelections)
                .c(),
            n3.t_2.a_2(
                "defaultBusinessEntity",
                BusinessEntityType.type,
            )
                .e(entityTypeSelections)
                .c(),
        )
}
