/*
 * Display data for one compliance calendar event, built from a calendar Business event through the
 * secondary constructor. It also derives two date labels from startAt, recomputed on every read.
 */
package a9

import calendar.Business
import com.ixbevia.core.ui.utils.formatDateTime
import ui.text.holder.StringHolder
import java.time.OffsetDateTime
import java.util.Locale

public data class ComplianceEventUiState(
    public val uuid: String,
    public val title: StringHolder,
    public val icon: String,
    public val subtitle: StringHolder?,
    public val startAt: OffsetDateTime,
    public val endAt: OffsetDateTime?,
    public val isAllDay: Boolean,
) {
    public constructor(calendarEvent: Business) : this(
        uuid = calendarEvent.uuid,
        title = calendarEvent.content.title,
        icon = calendarEvent.content.icon,
        subtitle = calendarEvent.content.subtitle,
        startAt = calendarEvent.startAt,
        endAt = calendarEvent.endAt,
        isAllDay = calendarEvent.isAllDay,
    )

    /**
     * Uses pattern MMM in US English and uppercases the result, so a March start shows MAR
     * whatever the device locale.
     */
    public val month: String
        get() = startAt.formatDateTime(format = "MMM", locale = Locale.US).uppercase()

    /**
     * Not zero-padded: the fifth shows as 5, not 05.
     */
    public val day: String
        get() = startAt.dayOfMonth.toString()
}
