/*
 * Turns each edge of a calendar-events connection into a Business, keeping edge order. It copies
 * the event's uuid, start, end and all-day flag, and resolves the compliance info's text keys
 * through the string resolver; the icon and type colour pass through unchanged.
 */
package compliancefactoryimpl

import app.compliance.localization.ComplianceStringResolver
import app.zen.CalendarEventsConnection
import calendar.Business
import compliance.business.BusinessRepository
import java.time.OffsetDateTime

/**
 * Builds the calendar events from the timeline connection; their texts come as string keys that
 * [stringResolver] resolves (an unknown key throws).
 */
class DefaultCalendarEventFactory(
    private val stringResolver: ComplianceStringResolver,
) : BusinessRepository {

    override fun fetchBusinesses(
        connection: CalendarEventsConnection,
        businessName: String,
        businessCreatedAt: OffsetDateTime
    ): List<Business> = connection.edges.map { edge ->
        val event = edge.zenCalendarEventEdge.node.zenCalendarEvent
        // The compliance info fragment holds the keys of the texts and the icon and colour values.
        val info = event.complianceCalendarEventInfo.zenComplianceCalendarEventInfo
        // The subtitle is optional: a null key stays null and is never resolved, while the title,
        // description and type label keys are always resolved.
        Business(
            uuid = event.uuid,
            startAt = event.startAt,
            endAt = event.endAt,
            isAllDay = event.isAllDay,
            content = Business.Content(
                title = stringResolver.getString(info.title),
                subtitle = info.subtitle?.let { stringResolver.getString(it) },
                description = stringResolver.getString(info.description),
                icon = info.icon,
                typeLabel = stringResolver.getString(info.typeLabel),
                typeColor = info.typeColor,
            ),
        )
    }
}
