/*
 * Reports each alert passed to showAlert as an Avo alert event, converting its type with
 * toAvoAlertType and sending no dynamic properties.
 */
package analytics.permissions

import app.analytics.AlertDisplayer
import app.analytics.avo.toAvoAlertType
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.errors.AlertType

class AlertTracker(private val avo: Avo) : AlertDisplayer {
    override fun showAlert(alertType: AlertType, alertText: String, alertTitle: String) {
        avo.trackAlert(
            dynamicProperties = null,
            alertText = alertText,
            alertTitle = alertTitle,
            alertType = alertType.toAvoAlertType()
        )
    }
}
