package app.graphql.queries

import app.expense.selections.TimelineSelections
import app.graphql.schema.FormationTimelineType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object FormationTimelineQuery {
    private val formationTimelineTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "FormationTimeline",
            listOf(
                "FormationTimeline",
            ),
        ).b(
            TimelineSelections.selections,
        ).a(),
    )
    /**
     * Same arguments as the formationTimelineV2 field in BusinessOverviewQueries, but with no
     * loadTimeline flag. timezone is sent along with businessEntityUuid.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "formationTimelineV2",
            FormationTimelineType.type,
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid10).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.timezone).b(B_2("timezone")).a(),
            ),
        ).e(
            formationTimelineTypes,
        ).c(),
    )
}
