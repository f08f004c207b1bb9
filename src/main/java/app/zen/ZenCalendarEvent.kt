/*
 * Holds one calendar event as a GraphQL fragment result. Its compliance details sit in a wrapper
 * that keeps __typename next to the ComplianceCalendarEventInfo fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.CalendarEventCategory
import java.time.OffsetDateTime

data class ZenCalendarEvent(
        val uuid: String,
        val businessEntityUuid: String?,
        val category: CalendarEventCategory,
        val isAllDay: Boolean,
        val startAt: OffsetDateTime,
        val endAt: OffsetDateTime?,
        val createdAt: OffsetDateTime,
        val updatedAt: OffsetDateTime,
        val complianceCalendarEventInfo: ComplianceCalendarEventInfo,
        val __typename: String,
) : Fragment.Data {

    /**
     * The inner property refers to the top-level app.zen class of the same name, hence the full
     * qualification.
     */
    data class ComplianceCalendarEventInfo(
            val __typename: String,
            val zenComplianceCalendarEventInfo: app.zen.ComplianceCalendarEventInfo,
    )

}
