package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.ComplianceCalendarEventInfoType
import app.graphql.schema.DateTimeSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.ixbevia.apollo.type.CalendarEventCategory
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CalendarEventSelections {
    /**
     * The compliance info fragment reuses ActionCardSelections, so fields added there are also
     * requested for every calendar event.
     */
    private val eventInfoFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ComplianceCalendarEventInfo", listOf("ComplianceCalendarEventInfo"))
            .b(ActionCardSelections.selections).a(),
    )

    /**
     * __typename is listed last here. endAt and businessEntityUuid lack the v_2.b wrapper their
     * neighbours have, and must keep matching the schema.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("businessEntityUuid", UuidScalar.type).c(),
        t_2.a_2("category", v_2.b(CalendarEventCategory.type)).c(),
        t_2.a_2("isAllDay", v_2.b(BooleanScalar.booleanScalar)).c(),
        t_2.a_2("startAt", v_2.b(DateTimeSchema.schema)).c(),
        t_2.a_2("endAt", DateTimeSchema.schema).c(),
        t_2.a_2("createdAt", v_2.b(DateTimeSchema.schema)).c(),
        t_2.a_2("updatedAt", v_2.b(DateTimeSchema.schema)).c(),
        t_2.a_2("complianceCalendarEventInfo", v_2.b(ComplianceCalendarEventInfoType.type))
            .e(eventInfoFields).c(),
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
    )
}
