/*
 * Implements EventLogger on a RudderClient. logEvent converts the properties with
 * toRudderProperty, passes them and the event name to the client, then records the name as a
 * clickstream breadcrumb in ErrorReporting. identify and unidentify only forward to the client.
 */
package analytics

import breadcrumbs.toBreadCrumbMessage
import com.rudderstack.android.sdk.core.RudderClient
import com.ixbevia.core.errors.reporting.ErrorReporting
import tracking.EventLogger
import rudder.toRudderProperty

class RudderAnalyticsTracker(
    private val client: RudderClient,
    private val errorReporting: ErrorReporting,
) : EventLogger {

    override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) {
        val rudderProperties = eventProperties.toRudderProperty()
        client.o(eventName, rudderProperties)
        // The breadcrumb carries the unconverted properties with null values dropped, so
        // {screen=home, id=null} yields {screen=home}.
        errorReporting.recordBreadcrumb(
            breadcrumb = eventName.toBreadCrumbMessage(),
            category = ErrorReporting.BreadcrumbCategory.CLICKSTREAM,
            data = eventProperties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
        )
    }

    override fun identify(userId: String) {
        client.j(userId)
    }

    override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) {
        // Currently not implemented
    }

    override fun unidentify() {
        client.m(false)
    }
}
