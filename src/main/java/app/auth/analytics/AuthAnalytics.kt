/*
 * Declares the analytics events for the sign-in and formation flow: screen views, taps on buttons
 * and links, user identification and flushing. Callers pass the text, style and destination of the
 * element that was tapped. The implementation decides how each call is recorded.
 */
package app.auth.analytics

import com.ixbevia.core.analytics.model.ElementStyle

interface AuthAnalytics {

    fun trackScreenView()

    fun trackDoneButtonTapped(buttonText: String, style: ElementStyle)

    fun trackSignInButtonTapped(buttonText: String, style: ElementStyle)

    fun identifyUser(userUuid: String)

    fun trackStartFormationLinkTapped(
        linkText: String,
        style: ElementStyle,
        destination: String
    )

    fun trackFormationCompleteTapped(buttonText: String, style: ElementStyle)

    fun trackSetupScreenViewed()

    fun trackPrivacyPolicyTapped(linkText: String, destination: String)

    fun trackTermsOfServiceTapped(linkText: String, destination: String)

    fun trackViewLicensesTapped(buttonText: String)

    fun trackLoginScreenViewed()

    fun trackCancelTapped(buttonText: String, style: ElementStyle)

    /**
     * Lets callers push out recorded events on demand; any buffering is up to the implementation.
     */
    fun flushEvents()
}
