/*
 * Maps any throwable to the app's error tree. Existing app errors pass through unchanged, Play
 * Integrity exceptions are mapped by error code, and anything else becomes an unexpected Google
 * services error.
 */
package t7

import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.model.IntegrityErrorCode
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError

/** A Play Integrity failure as the app's error tree. */
fun Throwable.toZBError(): ZBError = when (this) {
    is ZBError -> this
    is IntegrityServiceException -> when (errorCode) {
        // Three codes get their own types, and other codes become unexpected errors; each keeps
        // the code as text.
        IntegrityErrorCode.NETWORK_ERROR -> GoogleServicesError.NetworkError(this, errorCode.toString())
        IntegrityErrorCode.TOO_MANY_REQUESTS -> GoogleServicesError.TooManyRequestsError(this, errorCode.toString())
        IntegrityErrorCode.CLIENT_TRANSIENT_ERROR -> GoogleServicesError.TransientClientError(this, errorCode.toString())
        else -> GoogleServicesError.UnexpectedError(this, errorCode.toString())
    }
    else -> GoogleServicesError.UnexpectedError(this)
}
