/*
 * Shows a web page chosen through navigation arguments, with a top bar whose back button forwards
 * to the activity's back dispatcher. The page URL arrives base64-encoded under "url", and the
 * widget id arrives under "widget". The widget type seeds a view state that supplies the loading
 * screen's texts and animation. A Box stacks the loading screen above the web view wrapper until
 * the wrapper's onPageLoaded callback fires, and the caller follows load progress through
 * onPageLoadStateChanged.
 */
package app.dashboard.webview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetType
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.utils.decodeBase64Utf8

@Composable fun DashboardWebView(
    navBackStackEntry: NavBackStackEntry,
    contentPadding: PaddingValues,
    onPageLoadStateChanged: (Boolean) -> Unit = {},
) {
    val localOnBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Throws IllegalArgumentException when the composition provides no back-pressed dispatcher
    // owner.
    val onBackPressedDispatcher = requireNotNull(localOnBackPressedDispatcherOwner?.onBackPressedDispatcher)

    // A missing "widget" argument falls back to an empty id before lookup.
    val dashboardWidgetType = DashboardWidgetType.fromId(
        navBackStackEntry.arguments?.getString("widget")
            ?: ""
    )

    // Remembered without keys, so it is built from the widget type seen in the first composition
    // only.
    val viewState: MutableState<DashboardWebviewViewState> = remember {
        mutableStateOf(DashboardWebviewViewState(dashboardWidgetType))
    }

    val strBase64Utf8 = navBackStackEntry.arguments?.getString("url")
    // Null when the argument is absent, in which case the wrapper receives an empty URL through
    // orEmpty.
    val url = strBase64Utf8?.decodeBase64Utf8()

    // The wrapper has no loading slot, so the loading screen covers it until the page has loaded.
    var pageLoaded by remember { mutableStateOf(false) }
    // As in the features copy of this page: a new page reports not loaded until it has loaded.
    LaunchedEffect(url) { onPageLoadStateChanged(false) }
    Box {
    ZenWebViewWrapper(
        state = rememberWebViewState(url = url.orEmpty()),
        paddingValues = contentPadding,
        topBar = {
            WebViewTopBar(
                backButtonLambda = {
                    IconButton(
                        onClick = onBackPressedDispatcher::onBackPressed,
                        modifier = Modifier.testTag("zen_web_view/button_back"),
                        content = ComposableSingletons.content,
                    )
                },
            )
        },
        onPageLoaded = {
            pageLoaded = true
            onPageLoadStateChanged(true)
        },
    )
        // Placed after the wrapper so that the loading screen draws above it inside the Box.
        if (!pageLoaded) {
            LoadingScreen(
                title = stringResource(viewState.value.titleResId),
                subtitle = viewState.value.descriptionResId?.let { stringResource(it) },
                animationRes = viewState.value.iconResId,
            )
        }
    }
}
