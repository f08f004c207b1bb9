/*
 * Renders errors with toRenderable, using Robolectric's application resources, and compares the
 * result with the app's string resources, so the checks follow those strings rather than fixed
 * text. GraphQLError values are built with a chosen code and status and then specialized before
 * rendering, which for some codes gives a subtype such as UnauthorizedError. NetworkError is
 * checked only through its alertType for each status.
 */
package app.error

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.error.RenderableErrorMessage.Companion.toRenderable
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.network.NetworkError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.errors.zb.network.graphql.GraphQLError
import com.ixbevia.core.errors.zb.network.graphql.UnauthorizedError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Error types turned into the title, message and alert the app shows. */
@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {
    /**
     * Robolectric supplies the application context, so these resources hold the app's real
     * strings.
     */
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources
    /**
     * Resolves a string id so that assertions compare against the resource's text rather than the
     * id.
     */
    private fun text(id: Int) = resources.getString(id)

    /**
     * Status defaults to 400, and the server's userMessage is always Card declined, so a test can
     * tell when rendering shows the server text.
     */
    private fun graphQLError(code: String?, status: Int = 400) = GraphQLError(
        requestId = "r1", statusCode = status, errorCode = code, operation = "cart", userMessage = "Card declined",
    )

    @Test
    fun appErrorsUseTheirOwnStringsAndOtherThrowablesTheGenericOnes() {
        val offline = NoConnectivityError().toRenderable(resources)
        assertEquals(text(ErrorStringResources.noConnectivityTitle), offline.title)
        assertEquals(text(ErrorStringResources.noConnectivityMessage), offline.message)
        assertEquals(AlertType.ERROR_OFFLINE, offline.alertType)

        val other = IllegalStateException("boom").toRenderable(resources)
        assertEquals(text(ErrorStringResources.genericErrorTitle), other.title)
        assertEquals(text(ErrorStringResources.genericErrorMessage), other.message)
        assertEquals(AlertType.ERROR, other.alertType)
    }

    @Test
    fun graphQLErrorsShowTheServerMessageUnlessUnauthorized() {
        // The cart payment code takes its title from a resource, but the message is the server's
        // userMessage, and the alert is ERROR_BAD_REQUEST.
        val declined = graphQLError("CART_PAYMENT_FAIL_EXPIRED_CARD").specialized.toRenderable(resources)
        assertEquals(text(ErrorStringResources.cartPaymentFailedTitle), declined.title)
        assertEquals("Card declined", declined.message)
        assertEquals(AlertType.ERROR_BAD_REQUEST, declined.alertType)

        // With code UNAUTHORIZED and status 401, specialized returns an UnauthorizedError, which
        // renders the generic message instead of Card declined.
        val unauthorized = graphQLError("UNAUTHORIZED", 401).specialized
        assertEquals(UnauthorizedError::class, unauthorized::class)
        assertEquals(text(ErrorStringResources.genericErrorMessage), unauthorized.toRenderable(resources).message)
        // A code string that matches no ErrorCode is read as UNKNOWN rather than failing.
        assertEquals(GraphQLError.ErrorCode.UNKNOWN, graphQLError("NOT_A_CODE").code)
    }

    @Test
    fun networkErrorsPickTheAlertByStatus() {
        // The alert depends only on the status here: 401 unauthorized, 404 not found, 500
        // unexpected response.
        assertEquals(AlertType.ERROR_UNAUTHORIZED, NetworkError(statusCode = 401).alertType)
        assertEquals(AlertType.ERROR_NOT_FOUND, NetworkError(statusCode = 404).alertType)
        assertEquals(AlertType.ERROR_UNEXPECTED_RESPONSE, NetworkError(statusCode = 500).alertType)
    }
}
