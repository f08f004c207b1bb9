package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ActionCardSelections {
    /**
     * Reused for ComplianceCalendarEventInfo in CalendarEventSelections. subtitle alone lacks the
     * v_2.b wrapper the other fields have.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("subtitle", StringScalar.stringScalar).c(),
        t_2.a_2("icon", v_2.b(UrlScalar.type)).c(),
        t_2.a_2("description", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("typeLabel", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("typeColor", v_2.b(StringScalar.stringScalar)).c(),
    )
}
