/*
 * Forwards support actions to an Intercom client and turns its failures into recorded errors
 * instead of crashes. Presenting chat, articles and collections, and logging out, all run through
 * reportFailure, which catches exceptions and records them with a matching error code. Login
 * reports its failures through Intercom's status callback.
 */
package support

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.thirdParty.intercom.IntercomError
import com.ixbevia.core.errors.zb.thirdParty.intercom.IntercomError.ErrorCode
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.identity.Registration

/** [UserSupport] over Intercom. Intercom's failures are reported, never thrown. */
class IntercomUserSupport(
    private val errorReporting: ErrorReporting,
    private val client: Intercom,
) : UserSupport {
    /**
     * Sets the hash first so that it is in place when the identified login is sent.
     */
    override fun identify(identityHash: String, userUuid: String, email: String) {
        client.setUserHash(identityHash)
        client.loginIdentifiedUser(
            Registration.create().withUserId(userUuid).withEmail(email),
            object : IntercomStatusCallback {
                override fun onSuccess() = Unit

                // Login failures arrive here asynchronously, so they are recorded and not thrown;
                // a successful login needs no action.
                override fun onFailure(intercomError: io.intercom.android.sdk.IntercomError) {
                    errorReporting.recordException(
                        IntercomError(intercomMessage = intercomError.errorMessage, rawCode = intercomError.errorCode).specialized,
                    )
                }
            },
        )
    }

    override fun openChat() = reportFailure(ErrorCode.PRESENT) { client.present(IntercomSpace.Messages) }

    override fun openFaq(articleId: String) = reportFailure(ErrorCode.PRESENT) {
        client.presentContent(IntercomContent.Article(articleId))
    }

    override fun openHelpCollection(collectionId: String) = reportFailure(ErrorCode.COLLECTION, collectionId) {
        client.presentContent(IntercomContent.HelpCenterCollections(listOf(collectionId)))
    }

    override fun logEvent(eventName: String) = client.logEvent(eventName)

    override fun clear() = reportFailure(ErrorCode.LOGOUT) { client.logout() }

    /**
     * Runs action and records any Exception as an Intercom error with the code's raw value and,
     * for collections, the collection id; the call then returns normally.
     */
    private fun reportFailure(code: ErrorCode, collectionId: String? = null, action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            errorReporting.recordException(IntercomError(cause = e, collectionId = collectionId, rawCode = code.code).specialized)
        }
    }
}
