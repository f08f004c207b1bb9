/*
 * Supplies canned compliance data without a server. getCalendarEvents wraps a fixed four-event
 * connection from createSampleScorecard in a one-value flow that is held back by 1.5 seconds.
 * getSampleItems turns the same connection into Business items through
 * DefaultCalendarEventFactory. Both builders live in the companion, so callers can use them
 * without an instance. Every event date is read from the clock when the connection is built, so
 * due dates stay relative to that moment: two days, one month or three years ahead.
 */
package com.ixbevia.data.compliance.impl.service

import android.content.Context
import calendar.DefaultCalendarEventFactory
import app.compliance.localization.ComplianceStringResolver
import model.Business
import app.zen.CalendarEventsConnection
import app.zen.ComplianceCalendarEventInfo
import app.zen.IxbeViaEntityScorecard
import app.zen.ZenCalendarEvent
import app.zen.ZenCalendarEventEdge
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.CalendarEventCategory
import com.ixbevia.core.errors.reporting.ErrorReporting
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Stub implementation of ComplianceService for development/testing.
 */
class StubComplianceService : ComplianceService {

    override suspend fun getScorecard(businessEntityUuid: String): IxbeViaEntityScorecard = TODO()

    /**
     * flowOf receives the connection built at call time, so its timestamps are fixed when
     * getCalendarEvents is invoked, not when the flow is collected. Each collector waits 1500 ms
     * before receiving the single value.
     */
    override fun getCalendarEvents(
        businessEntityUuid: String,
        cursor: String?,
        fetchPolicy: FetchPolicy,
        pageSize: Int?,
    ): Flow<CalendarEventsConnection> =
        flowOf(createSampleScorecard(businessEntityUuid)).map {
            // Simulate network latency
            delay(1500)
            // The connection passes through unchanged; the map step exists only to add the delay.
            it
        }

    /**
     * These builders need no instance state, so tests and previews can reach the sample data
     * directly.
     */
    companion object {
        /**
         * Helper function to create a sample calendar events connection
         * for development/testing.
         */
        fun createSampleScorecard(businessEntityUuid: String = "businessEntityUuid"): CalendarEventsConnection {
            // Calendar Event 1 - Initial Report
            val calendarEvent1EventInfo = ComplianceCalendarEventInfo(
                title = "compliance.calendarEvent.initialReport.title",
                subtitle = "compliance.calendarEvent.initialReport.subtitle",
                iconImageUrl = "https://res.cloudinary.com/ixbevia/v1/shared-assets/s2/vector/house-paper-pencil-information.svg",
                description = "compliance.calendarEvent.initialReport.description",
                actionLabel = "compliance.calendarEvent.actionRequired.label",
                actionLabelType = "warning",
            )
            // The first event is the only recurring one, and its new due date is two days after
            // the build time. date, sortDate and sortKey each read the clock separately, so they
            // can differ by a few nanoseconds.
            val calendarEvent1Zen = ZenCalendarEvent(
                uuid = "event-uuid-1",
                businessEntityUuid = businessEntityUuid,
                category = CalendarEventCategory.initial_report,
                isRecurring = true,
                date = OffsetDateTime.now(),
                newDueDate = OffsetDateTime.now().plusDays(2),
                sortDate = OffsetDateTime.now(),
                sortKey = OffsetDateTime.now(),
                eventInfo = ZenCalendarEvent.ComplianceCalendarEventInfo("", calendarEvent1EventInfo),
                __typename = "CalendarEvent",
            )
            // The node id repeats the event uuid. Keep the two aligned when adding events so that
            // lookups by either id match the same event.
            val calendarEvent1 = CalendarEventsConnection.Edge(
                "",
                ZenCalendarEventEdge(
                    node = ZenCalendarEventEdge.Node("", "event-uuid-1", calendarEvent1Zen),
                )
            )

            // Calendar Event 2 - Beneficial Ownership Filing
            val calendarEvent2EventInfo = ComplianceCalendarEventInfo(
                title = "compliance.calendarEvent.beneficialOwnershipFiling.title",
                subtitle = "compliance.calendarEvent.beneficialOwnershipFiling.subtitle",
                iconImageUrl = "https://res.cloudinary.com/ixbevia/v1/shared-assets/s2/vector/paper-stack-boi.svg",
                description = "compliance.calendarEvent.beneficialOwnershipFiling.description",
                actionLabel = "compliance.calendarEvent.actionRequired.label",
                actionLabelType = "warning",
            )
            // The second event is not recurring, and its new due date is one calendar month after
            // the build time.
            val calendarEvent2Zen = ZenCalendarEvent(
                uuid = "event-uuid-2",
                businessEntityUuid = businessEntityUuid,
                category = CalendarEventCategory.business_anniversary,
                isRecurring = false,
                date = OffsetDateTime.now(),
                newDueDate = OffsetDateTime.now().plusMonths(1),
                sortDate = OffsetDateTime.now(),
                sortKey = OffsetDateTime.now(),
                eventInfo = ZenCalendarEvent.ComplianceCalendarEventInfo("", calendarEvent2EventInfo),
                __typename = "CalendarEvent",
            )
            // The edge wraps event 2 with the same node id as its uuid, following the pattern of
            // the first edge.
            val calendarEvent2 = CalendarEventsConnection.Edge(
                "",
                ZenCalendarEventEdge(
                    node = ZenCalendarEventEdge.Node("", "event-uuid-2", calendarEvent2Zen),
                )
            )


            // Calendar Event 3 - Business Anniversary
            val calendarEvent3EventInfo = ComplianceCalendarEventInfo(
                title = "compliance.calendarEvent.businessAnniversary.title",
                subtitle = "compliance.calendarEvent.businessAnniversary.subtitle",
                iconImageUrl = "https://res.cloudinary.com/ixbevia/v1/shared-assets/s2/vector/slice-of-cake-anniversary.svg",
                description = "compliance.calendarEvent.businessAnniversary.description",
                actionLabel = "compliance.calendarEvent.event.label",
                actionLabelType = "secondary",
            )
            // The third event is the only one with a secondary action label type and an event
            // label instead of the action-required label. Its due date lies three years out.
            val calendarEvent3Zen = ZenCalendarEvent(
                uuid = "event-uuid-3",
                businessEntityUuid = businessEntityUuid,
                category = CalendarEventCategory.business_anniversary,
                isRecurring = false,
                date = OffsetDateTime.now(),
                newDueDate = OffsetDateTime.now().plusYears(3),
                sortDate = OffsetDateTime.now(),
                sortKey = OffsetDateTime.now(),
                eventInfo = ZenCalendarEvent.ComplianceCalendarEventInfo("", calendarEvent3EventInfo),
                __typename = "CalendarEvent",
            )
            // Event 3 gets an edge whose node id repeats its uuid.
            val calendarEvent3 = CalendarEventsConnection.Edge(
                "",
                ZenCalendarEventEdge(
                    node = ZenCalendarEventEdge.Node("", "event-uuid-3", calendarEvent3Zen),
                )
            )

            // Calendar Event 4 - Annual Report
            val calendarEvent4EventInfo = ComplianceCalendarEventInfo(
                title = "compliance.calendarEvent.annualReport.title",
                subtitle = "compliance.calendarEvent.annualReport.subtitle",
                iconImageUrl = "https://res.cloudinary.com/ixbevia/v1/shared-assets/s2/vector/government-building-and-star.svg",
                description = "compliance.calendarEvent.annualReport.description",
                actionLabel = "compliance.calendarEvent.actionRequired.label",
                actionLabelType = "warning",
            )
            // The fourth event shares the two-day due offset of event 1 but is not recurring.
            val calendarEvent4Zen = ZenCalendarEvent(
                uuid = "event-uuid-4",
                businessEntityUuid = businessEntityUuid,
                category = CalendarEventCategory.annual_report,
                isRecurring = false,
                date = OffsetDateTime.now(),
                newDueDate = OffsetDateTime.now().plusDays(2),
                sortDate = OffsetDateTime.now(),
                sortKey = OffsetDateTime.now(),
                eventInfo = ZenCalendarEvent.ComplianceCalendarEventInfo("", calendarEvent4EventInfo),
                __typename = "CalendarEvent",
            )
            // This is the last edge; its node id repeats the event uuid, like the others.
            val calendarEvent4 = CalendarEventsConnection.Edge(
                "",
                ZenCalendarEventEdge(
                    node = ZenCalendarEventEdge.Node("", "event-uuid-4", calendarEvent4Zen)
                )
            )

            // Edges keep construction order, not due-date order. Event 3, due in three years,
            // precedes event 4, due in two days, so any consumer that needs chronological order
            // must sort the edges itself.
            return CalendarEventsConnection(
                edges = listOf(
                    calendarEvent1,
                    calendarEvent2,
                    calendarEvent3,
                    calendarEvent4
                ),
            )
        }

        /**
         * Builds Business items from the sample connection. The connection uses the default
         * businessEntityUuid, the name is Test Entity, and the registration date is three years
         * before now.
         */
        fun getSampleItems(): List<Business> {
            // No-op error reporting for sample data
            val stringResolver = ComplianceStringResolver(
                object : ErrorReporting {
                    // Every ErrorReporting member here has an empty body, so anything the string
                    // resolver passes to it is discarded.
                    override fun init(context: Context) {}

                    override fun leaveBreadcrumb(
                        breadcrumb: String,
                        category: ErrorReporting.BreadcrumbCategory?,
                        data: Map<String, Any>?,
                    ) {}

                    override fun recordError(throwable: Throwable) {}

                    override fun clear() {}

                    override fun setUserUuid(userUuid: String) {}
                }
            )
            // The factory receives the resolver built above; create below depends on it for the
            // sample items.
            val calendarEventFactory = DefaultCalendarEventFactory(stringResolver)

            // createSampleScorecard is called without arguments, so every sample event carries the
            // default businessEntityUuid string.
            return calendarEventFactory.create(
                items = createSampleScorecard(),
                businessName = "Test Entity",
                registrationDate = OffsetDateTime.now().minusYears(3)
            )
        }
    }
}
