package app.expense.selections

import app.graphql.schema.CalendarEventType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CalendarEventNodeSelections {
    /**
     * uuid is selected beside the CalendarEvent fragment although CalendarEventSelections also
     * selects it. Both resolve to the same response key.
     */
    private val eventFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CalendarEvent", listOf("CalendarEvent"))
            .b(CalendarEventSelections.selections).a(),
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("node", v_2.b(CalendarEventType.calendarEventType))
            .e(eventFields).c(),
    )
}
