package app.graphql.queries

import app.expense.selections.ScorecardSelections
import app.graphql.schema.BusinessEntityScorecardType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar

internal object ScorecardQuery {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "BusinessEntityScorecard",
                listOf("BusinessEntityScorecard"),
            )
                .b(ScorecardSelections.selections)
                .a(),
        )

    /**
     * The single argument uses QueryDefinitions.businessEntityUuid4, paired with the name
     * businessEntityUuid.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "scorecard",
                n3.v_2.b(BusinessEntityScorecardType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            QueryDefinitions.businessEntityUuid4,
                        )
                            .b(app.graphql.B_2("businessEntityUuid"))
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
