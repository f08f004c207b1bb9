/*
 * Sorts Google services failures into a closed set of error kinds, each passing a fixed code
 * string to the base class, which builds the message and fingerprint from it. Each subclass
 * declares its own cause and errorCode and also hands them to the base constructor. Some kinds
 * mark themselves retryable or lower their level. The two Play Services availability kinds can
 * carry a dialog factory that takes an Activity.
 */
package com.ixbevia.core.errors.zb.thirdParty.googleServices

import android.app.Activity
import android.app.Dialog
import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

/**
 * Err Tree for Google Services based one
 */
sealed class GoogleServicesError(
    override val cause: Throwable? = null,
    open val errorCode: String? = null,
    open val errorDialogProvider: ((Activity) -> Dialog)? = null,
    val code: String,
) : ZBError() {

    /**
     * Each entry reads the subclass's errorCode, so one kind with different raw codes gets
     * different fingerprints; a null errorCode leaves a null third entry, e.g. listOf("google",
     * "NETWORK", null).
     */
    override val fingerprint: List<String?>
        get() = listOf("google", code, errorCode)

    /**
     * For example, NetworkError with errorCode "7" gives "google(raw=7, code=NETWORK)", and a null
     * errorCode prints as "raw=null".
     */
    override val message: String get() = "google(raw=$errorCode, code=$code)"

    data class AppConfigError(
        override val cause: Throwable,
        override val errorCode: String? = null
    ) : GoogleServicesError(cause, errorCode, null, "APP_CONFIG")

    /**
     * Unlike the nullable kinds, a raw errorCode must be given here.
     */
    data class NetworkError(
        override val cause: Throwable? = null,
        override val errorCode: String
    ) : GoogleServicesError(cause, errorCode, null, "NETWORK") {
        override val isRetryable = true
    }

    data class TransientClientError(
        override val cause: Throwable,
        override val errorCode: String
    ) : GoogleServicesError(cause, errorCode, null, "TRANSIENT_CLIENT_ERROR") {
        override val level = ErrorLevel.WARN
        override val isRetryable = true
    }

    data class TooManyRequestsError(
        override val cause: Throwable,
        override val errorCode: String? = null
    ) : GoogleServicesError(cause, errorCode, null, "TOO_MANY_REQUESTS") {
        override val level = ErrorLevel.WARN
        override val isRetryable = true
    }

    data class PlayServicesOutdatedError(
        override val cause: Throwable? = null,
        override val errorCode: String,
        override val errorDialogProvider: ((Activity) -> Dialog)? = null
    ) : GoogleServicesError(cause, errorCode, errorDialogProvider, "PLAY_SERVICES_OUTDATED") {
        override val level = ErrorLevel.INFO
        /**
         * Outdated and not-found share this resource, so only the code string tells them apart.
         */
        override val renderableMessageResource: Int = ErrorStringResources.playServicesUnavailable
    }

    data class PlayServicesInternalError(
        override val cause: Throwable? = null,
        override val errorCode: String? = null
    ) : GoogleServicesError(cause, errorCode, null, "PLAY_SERVICES_INTERNAL") {
        override val level = ErrorLevel.WARN
        override val isRetryable = true
    }

    data class PlayServicesNotFoundError(
        override val cause: Throwable? = null,
        override val errorCode: String,
        override val errorDialogProvider: ((Activity) -> Dialog)? = null
    ) : GoogleServicesError(cause, errorCode, errorDialogProvider, "PLAY_SERVICES_NOT_FOUND") {
        override val level = ErrorLevel.INFO
        override val renderableMessageResource: Int = ErrorStringResources.playServicesUnavailable
    }

    /**
     * Along with the two Play Services kinds, this is the only kind that forwards a dialog
     * provider to the base.
     */
    data class UnexpectedError(
        override val cause: Throwable? = null,
        override val errorCode: String? = null,
        override val errorDialogProvider: ((Activity) -> Dialog)? = null
    ) : GoogleServicesError(cause, errorCode, errorDialogProvider, "UNEXPECTED_GOOGLE_SERVICES")
}
