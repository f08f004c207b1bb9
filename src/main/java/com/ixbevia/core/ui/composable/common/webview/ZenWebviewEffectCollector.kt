/*
 * Collects effects from the view model and turns each into an action on the web view, the banner
 * manager or the Android context. The state holder supplies the web view, auth state and last URL,
 * and a null web view makes the web-view branches do nothing.
 */
package com.ixbevia.core.ui.composable.common.webview

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.launchDocumentViewer
import com.ixbevia.core.utils.clearDocumentsCache
import kotlinx.coroutines.flow.FlowCollector

internal class ZenWebviewEffectCollector(
    private val state: WebViewStateHolder,
    private val onPageLoaded: (String) -> Unit,
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : FlowCollector<ZenWebviewEffect> {
    private suspend fun handleEffect(effect: ZenWebviewEffect) {
        when (effect) {
            is AuthenticateWebView -> {
                // Auth state is pushed only when an access token exists and the effect marks the
                // page with isZenUrl; otherwise the effect is ignored.
                if (state.authState.accessToken != null && effect.isZenUrl) {
                    state.webView?.loadAuthState(state.authState)
                }
            }
            is NotifyPageLoaded -> onPageLoaded(state.lastUrl)
            is ShowErrorBanner -> bannerViewManager.showError(effect.error, context)
            is LaunchDocumentViewerChooser ->
                launcher.launchDocumentViewer(effect.uri) { context.clearDocumentsCache() }
            // Back steps through web view history first; when there is none, or no web view, all
            // banners are cleared instead.
            DismissAction -> if (state.webView?.canGoBack() == true) state.webView?.goBack() else bannerViewManager.clearAllBanners()
            is DismissToUrlAction -> state.webView?.loadUrl(effect.url)
            is ActivitySettingsLaunchAction -> context.startActivity(effect.settingsPage)
        }
    }

    /**
     * Each effect is handled fully before the next is taken, in arrival order.
     */
    override suspend fun emit(value: ZenWebviewEffect) {
        handleEffect(value)
    }
}
