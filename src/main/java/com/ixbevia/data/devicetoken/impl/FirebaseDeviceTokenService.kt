/*
 * Supplies Firebase identifiers through the TextSource interface. fetchMessage awaits the Firebase
 * Messaging token, reporting failures to ErrorReporting while still letting them reach the caller.
 * fetchTitle awaits the Firebase Installations ID and rethrows its failures as GoogleServicesError
 * subtypes. clear deletes the messaging token.
 */
package com.ixbevia.data.devicetoken.impl

import app.text.TextSource
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.messaging.FirebaseMessaging
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class FirebaseDeviceTokenService(
    private val errorReporting: ErrorReporting
) : TextSource {

    override fun clear() {
        // The returned Task is not awaited, so clear returns before deletion finishes.
        FirebaseMessaging.getInstance().deleteToken()
    }

    override suspend fun fetchMessage(): String {
        // The listener only records the failure, and await still throws it to the caller.
        val task = FirebaseMessaging.getInstance().token.addOnFailureListener(::reportError)
        return task.await()
    }

    override suspend fun fetchTitle(): String {
        try {
            val task = FirebaseInstallations.getInstance().id
            return task.await()
        } catch (e: FirebaseInstallationsException) {
            // As an expression, this when must cover every Status constant.
            throw when (e.status) {
                FirebaseInstallationsException.Status.BAD_CONFIG ->
                    GoogleServicesError.AppConfigError(e)
                FirebaseInstallationsException.Status.UNAVAILABLE ->
                    GoogleServicesError.PlayServicesInternalError(e)
                FirebaseInstallationsException.Status.TOO_MANY_REQUESTS ->
                    GoogleServicesError.TooManyRequestsError(e)
            }
        } catch (e: CancellationException) {
            // Rethrown unchanged so that coroutine cancellation is not wrapped as UnexpectedError
            // below.
            throw e
        } catch (e: Throwable) {
            throw GoogleServicesError.UnexpectedError(e)
        }
    }

    private fun reportError(exception: Exception) {
        errorReporting.recordException(exception)
    }
}
