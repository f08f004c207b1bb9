/*
 * Logs the formation tracker's screen view and pull-to-refresh events through Avo, both against
 * the same formation tracker screen event.
 */
package tracking

import app.analytics.avo.logElementClick
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import javax.inject.Inject

/**
 * Formation tracker screen events, reported against ScreenEvent.FormationTracker.
 */
class FormationTrackerAnalytics @Inject constructor(private val avo: Avo) {
    fun trackScreen() = avo.logScreenView(ScreenEvent.FormationTracker)

    /**
     * A pull to refresh is logged as a click on the reload element.
     */
    fun trackPullToRefresh() = avo.logElementClick(ScreenEvent.FormationTracker, elementName = ElementName.RELOAD)
}
