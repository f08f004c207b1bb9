package com.ixbevia.core.ui.composable.common.webview

import app.deeplink.DeeplinkLink
import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.minutes

/**
 * State for the web view screen; appVersionName and deepLinkForUrl have no defaults and must
 * always be passed. getTimeUntilExpiryMillis is null without expiresAt and goes negative once
 * expiry is under 15 minutes away: an expiry 20 minutes ahead gives 5 minutes, 300000 ms. In
 * canLoadContent, && binds tighter than ||, so either flag alone allows loading, and tokens matter
 * only when both flags are false. isLoadComplete holds only at exactly 100.
 */
data class ZenWebviewViewState(
    /**
     * Indicates the initial loader is showing
     *
     * Default: `false`
     */
    val isShowingInitialLoader: Boolean = false,
    /**
     * Load progress of the web view page
     *
     * Default: 0
     */
    val webviewProgress: Int = 0,
    /**
     * Indicates web view load has a throwable to display
     *
     * Default: `null`
     */
    val webviewException: Throwable? = null,
    /**
     * Indicates we should display the WebView
     *
     * Default: `false`
     */
    val isWebviewContentVisible: Boolean = false,
    /**
     * Indicates the WebView's access token
     *
     * Default: `null`
     */
    val accessToken: String? = null,
    /**
     * Indicates the WebView's id Token
     *
     * Default: `null`
     */
    val idToken: String? = null,
    /**
     * Indicates the web view's access token expiration date
     *
     * Default: `null`
     */
    val expiresAt: OffsetDateTime? = null,
    /**
     * Indicates the user's account uuid
     *
     * Default: `null`
     */
    val accountUUID: String? = null,
    /**
     * Indicates the user's email
     *
     * Default: `null`
     */
    val email: String? = null,
    /**
     * Indicates authentication of the web view failed
     *
     * Default: `false`
     */
    val hasAuthException: Boolean = false,
    /**
     * Indicates the web view is loaded without authentication
     *
     * Default: `false`
     */
    val noAuth: Boolean = false,
    /**
     * An app version name
     */
    val appVersionName: String,
    /**
     * Indicates downloading of a document in the web view
     *
     * Default: `false`
     */
    val isDownloadingDocument: Boolean = false,
    /**
     * Maps a URL to its deep link
     */
    val deepLinkForUrl: (String) -> DeeplinkLink?
) {
    /**
     * Indicates we have a throwable
     */
    val hasWebviewException = webviewException != null

    /**
     * Margin subtracted from the token expiry, 15 minutes
     */
    private val refreshThresholdMillis = 15.minutes.inWholeMilliseconds

    /**
     * Time left until the token expires, minus [refreshThresholdMillis]
     */
    fun getTimeUntilExpiryMillis(): Long? =
        expiresAt?.toInstant()?.toEpochMilli()?.minus(
            OffsetDateTime.now().toInstant().toEpochMilli()
        )?.minus(
            refreshThresholdMillis
        )

    /**
     * Indicates the web view can load: auth is skipped, has failed, or both tokens are present
     */
    fun canLoadContent(): Boolean =
        noAuth ||
                hasAuthException ||
                accessToken != null && idToken != null

    /**
     * Indicate the page is fully loaded
     *
     * @return `true` when [webviewProgress] is `100`
     */
    val isLoadComplete: Boolean
        get() = webviewProgress == 100

}
