/*
 * Checks whether Google Play services can be used, and through requireGoogleServices runs work
 * only when they can. Any other status becomes a thrown error that carries the status code as text
 * and a factory that builds a resolution dialog for an Activity.
 */
package s7

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError

/** Whether Google Play services can be used here, as a [ConnectionResult] code. */
class GoogleServicesAvailability(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance(),
) {
    fun status(): Int = googleApiAvailability.isGooglePlayServicesAvailable(context)

    /**
     * Builds Play services' own resolution dialog, or a plain alert with the error text and an OK
     * button when getErrorDialog returns null.
     */
    fun errorDialogProvider(status: Int): (Activity) -> Dialog = {
        googleApiAvailability.getErrorDialog(it, status, 0)
            ?: AlertDialog.Builder(it)
                .setMessage(googleApiAvailability.getErrorString(status))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}

/** Runs [block] when Google Play services are available, else throws the matching [GoogleServicesError]. */
suspend fun <T> requireGoogleServices(availability: GoogleServicesAvailability, block: suspend () -> T): T {
    val status = availability.status()
    return when (status) {
        ConnectionResult.SUCCESS -> block()
        // An outdated Play services version gets its own error; every other status that is not
        // success counts as not found.
        ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> throw GoogleServicesError.PlayServicesOutdatedError(
            errorCode = status.toString(),
            errorDialogProvider = availability.errorDialogProvider(status),
        )
        else -> throw GoogleServicesError.PlayServicesNotFoundError(
            errorCode = status.toString(),
            errorDialogProvider = availability.errorDialogProvider(status),
        )
    }
}
