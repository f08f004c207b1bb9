package app.graphql.queries

import app.expense.selections.CalendarEventEdgesSelections
import app.graphql.schema.CalendarEventsCursorPageConnectionType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Fetches the complianceTimeline page with no include flag. Callers must supply
 * businessEntityUuid, cursorPage and complianceTimelineFilter as variables.
 */
object ComplianceTimelineQuery {
    private val complianceTimelineTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "CalendarEventsCursorPageConnection",
            listOf(
                "CalendarEventsCursorPageConnection",
            ),
        ).b(
            CalendarEventEdgesSelections.selections,
        ).a(),
    )
    /**
     * The whole cursorPage variable is passed here. BusinessOverviewQueries instead fills only
     * pageSize, from compliancePageSize.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "complianceTimeline",
            v_2.b(CalendarEventsCursorPageConnectionType.calendarEventsCursorPageConnectionType),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid5).b(B_2("businessEntityUuid")).a(),
                p_2.a_2(QueryDefinitions.cursorPage).b(B_2("cursorPage")).a(),
                p_2.a_2(QueryDefinitions.filter).b(B_2("complianceTimelineFilter")).a(),
            )
        ).e(
            complianceTimelineTypes,
        ).c(),
    )
}
