package compliance.business

import calendar.Business
import app.zen.CalendarEventsConnection
import java.time.OffsetDateTime

/**
 * Business repository
 */
interface BusinessRepository {
    /**
     * Fetch business information
     *
     * @param connection Connection to read the businesses from
     * @param businessName Business name
     * @param businessCreatedAt Business created at
     */
    fun fetchBusinesses(
        connection: CalendarEventsConnection,
        businessName: String,
        businessCreatedAt: OffsetDateTime
    ): List<Business>
}
