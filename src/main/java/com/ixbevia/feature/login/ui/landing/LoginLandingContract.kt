package com.ixbevia.feature.login.ui.landing

import android.content.Context
import com.ixbevia.core.analytics.model.ElementStyle

/**
 * The login landing's state: the environment shown under the sign-in, the page open in the sheet, and whether a
 * sign-in is under way.
 */
data class LoginLandingState(
    val environmentLabel: String,
    val url: String? = null,
    val isLoading: Boolean = false,
) {
    val footerText: String get() = environmentLabel
    val webViewUrl: String? get() = url
}

/** What the landing screen tells its view model. */
sealed interface LoginLandingEvent

typealias LoginLandingViewEvent = LoginLandingEvent

data class RetryEvent(val retrySource: String) : LoginLandingEvent

data object HelpClickedEvent : LoginLandingEvent

data object ClearUrlEvent : LoginLandingEvent

/** The sheet's page is closed. */
typealias WebViewClosed = ClearUrlEvent

data class FaqFeedbackEvent(val feedback: String) : LoginLandingEvent

/** Sign in tapped: the button's text and style are its source and method. */
data class LoginClickedEvent(val context: Context?, val source: String, val method: ElementStyle) : LoginLandingEvent

typealias SignInClicked = LoginClickedEvent

data class TermsClicked(val url: String) : LoginLandingEvent

data class PrivacyPolicyClicked(val url: String) : LoginLandingEvent

data object ScreenShown : LoginLandingEvent

/** One-off effects the screen shows. */
sealed interface LoginLandingEffect

data class ShowErrorEvent(val error: Throwable) : LoginLandingEffect
