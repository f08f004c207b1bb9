package app.analytics3

import analytics.Analytics
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo

/** Reports views of the compliance event details page. */
class EventDetailsAnalytics(
    private val avo: Avo,
) : Analytics {
    override fun trackScreenViewed() {
        avo.logScreenView(screenInfo = ScreenEvent.ComplianceEventDetails)
    }
}
