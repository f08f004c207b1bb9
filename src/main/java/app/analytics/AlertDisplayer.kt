/*
 * Declares the contract for showing an alert with type, text and title.
 */
package app.analytics

import com.ixbevia.core.errors.AlertType

interface AlertDisplayer {
    fun showAlert(alertType: AlertType, alertText: String,  alertTitle: String)
}
