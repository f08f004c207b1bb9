package app.expense.selections

import app.graphql.schema.CalendarEventEdgeType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CalendarEventEdgesSelections {
    /**
     * This chains into CalendarEventNodeSelections along the edges, node and event path. Changes
     * there reach every query selecting these edges.
     */
    private val edgeFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CalendarEventEdge", listOf("CalendarEventEdge"))
            .b(CalendarEventNodeSelections.selections).a(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("edges", v_2.b(v_2.a(v_2.b(CalendarEventEdgeType.calendarEventEdgeType))))
            .e(edgeFields).c(),
    )
}
