/*
 * Implements the auth analytics contract by forwarding each call to an injected Avo client through
 * shared extension helpers. Each method adds a fixed screen and element name to the event. Button
 * taps become element-click events, and link taps become link-click events that also carry the
 * destination. Identification and flushing pass straight through to the client. The class keeps no
 * state of its own beyond that client, so any call order that the client accepts works here.
 */
package app.auth.analytics

import app.analytics.avo.identifyUser
import app.analytics.avo.logElementClick
import app.analytics.avo.logLinkClick
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

class AvoAuthAnalytics(private val avo: Avo) : AuthAnalytics {

    /**
     * Logs no event of its own; the call only initializes the Avo client.
     */
    override fun trackScreenView() {
        avo.initialize()
    }

    /**
     * Attributed to the login webview screen, while the sign-in tap below is attributed to the
     * plain login screen.
     */
    override fun trackDoneButtonTapped(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.LoginWebview,
            buttonText,
            ElementName.DONE,
            elementStyle = style
        )
    }

    override fun trackSignInButtonTapped(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.Login,
            buttonText,
            ElementName.SIGN_IN,
            elementStyle = style
        )
    }

    override fun identifyUser(userUuid: String) {
        avo.identifyUser(userUuid)
    }

    override fun trackStartFormationLinkTapped(
        linkText: String,
        style: ElementStyle,
        destination: String
    ) {
        // The only link event here that passes a style as well as a destination.
        avo.logLinkClick(
            ScreenEvent.Login,
            linkText,
            ElementName.START_FORMATION,
            elementStyle = style,
            linkDestination = destination
        )
    }

    override fun trackFormationCompleteTapped(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.FormationComplete,
            buttonText,
            ElementName.FORMATION_COMPLETE_CTA,
            elementStyle = style
        )
    }

    override fun trackSetupScreenViewed() {
        avo.logScreenExit(ScreenEvent.FormationComplete)
    }

    /**
     * No elementStyle is supplied, unlike the start-formation link, so whatever the helper does
     * without a style applies to this event.
     */
    override fun trackPrivacyPolicyTapped(linkText: String, destination: String) {
        avo.logLinkClick(
            ScreenEvent.Login,
            linkText,
            ElementName.LOGIN_PRIVACY_POLICY,
            linkDestination = destination
        )
    }

    override fun flushEvents() {
        avo.flush()
    }

    /**
     * Cancel is attributed to the formation webview screen, not the login screens used by most
     * other taps.
     */
    override fun trackCancelTapped(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            ScreenEvent.FormationWebview,
            buttonText,
            ElementName.CANCEL,
            elementStyle = style
        )
    }

    override fun trackTermsOfServiceTapped(linkText: String, destination: String) {
        avo.logLinkClick(
            ScreenEvent.Login,
            linkText,
            ElementName.LOGIN_TERMS_OF_SERVICE,
            linkDestination = destination
        )
    }

    /**
     * Carries neither a style nor a destination; only the screen, the text and the element name
     * reach the event.
     */
    override fun trackViewLicensesTapped(buttonText: String) {
        avo.logElementClick(
            ScreenEvent.Login,
            buttonText,
            ElementName.LOGIN_VIEW_LICENSES
        )
    }

    override fun trackLoginScreenViewed() {
        avo.logScreenExit(ScreenEvent.Login)
    }
}
