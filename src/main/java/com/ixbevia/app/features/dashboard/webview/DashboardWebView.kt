/*
 * Shows a web page chosen through navigation arguments, with a top bar and an error screen set up
 * for a dashboard widget. The "url" argument gives the first address, and the "widget" argument
 * picks a DashboardWidgetType. An EffectEnvelope built from that type supplies the title, the web
 * view flag and the error visuals. The back button hands the press to the activity's back
 * dispatcher. The caller learns of loading through onPageLoadStateChanged, which gets false when
 * the URL changes and true when a page finishes.
 */
package com.ixbevia.app.features.dashboard.webview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetType
import com.ixbevia.core.ui.composable.common.ErrorContent
import com.ixbevia.core.ui.composable.common.webview.ZenWebView
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewTopBar

@Composable
fun DashboardWebView(
    navBackStackEntry: NavBackStackEntry,
    contentPadding: PaddingValues,
    onPageLoadStateChanged: (Boolean) -> Unit = {},
) {
    // requireNotNull throws if no back-pressed dispatcher owner is provided in the composition, so
    // this composable needs a host that provides one.
    val dispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher

    // A missing "widget" argument is passed to DashboardWidgetType.from as an empty string, not as
    // null.
    val widgetType = DashboardWidgetType.from(navBackStackEntry.arguments?.getString("widget").orEmpty())
    // The remember call has no keys, so the envelope is built once, from the widget type seen on
    // first composition.
    val viewState by remember { mutableStateOf(EffectEnvelope(widgetType)) }

    // A missing "url" gives an empty initial URL; a present one is URL-decoded before loading.
    val rawUrl = navBackStackEntry.arguments?.getString("url")
    val webViewHandle = com.ixbevia.core.ui.composable.common.webview.rememberZenWebViewState(
        initialUrl = rawUrl?.let { com.ixbevia.core.ui.utils.urlDecode(it) } ?: "",
    )

    // Reports the page as not loaded whenever the web view's URL changes.
    LaunchedEffect(webViewHandle.url) {
        onPageLoadStateChanged(false)
    }

    // A finished page reports true, and any later URL change resets the value to false through the
    // effect above.
    ZenWebView(
        state = webViewHandle,
        contentPadding = contentPadding,
        topBar = {
            ZenWebViewTopBar(
                navigationIcon = {
                    IconButton(
                        onClick = {
                            dispatcher.onBackPressed()
                        },
                        modifier = Modifier.testTag("zen_web_view/button_back"),
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        },
                    )
                },
                title = viewState.title?.let { stringResource(it) },
            )
        },
        webViewFlag = viewState.webViewFlag,
        onPageFinished = { onPageLoadStateChanged(true) },
        errorContent = {
            ErrorContent(
                icon = viewState.errorIcon,
                title = viewState.errorTitle?.let { stringResource(it) },
                message = stringResource(viewState.errorMessage),
            )
        },
    )
}
