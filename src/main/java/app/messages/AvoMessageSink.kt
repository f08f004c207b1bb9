package app.messages

import com.ixbevia.core.analytics.Avo

/** Reports the root dialog's alerts to Avo: a warning is Google Play services' own error, a message any other error. */
class AvoMessageSink(private val avo: Avo) : MessageSink {
    override fun showMessage(title: String, message: String) =
        avo.trackAlert(null, alertText = message, alertTitle = title, alertType = Avo.AlertType.ERROR)

    override fun showWarning(title: String, message: String) =
        avo.trackAlert(null, alertText = message, alertTitle = title, alertType = Avo.AlertType.ERROR_GOOGLE_SERVICES)
}
