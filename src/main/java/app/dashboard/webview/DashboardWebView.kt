package app.dashboard.webview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetType
import com.ixbevia.core.ui.composable.common.loadingScreen
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.utils.decodeBase64Utf8

@Composable fun DashboardWebView(
    navBackStackEntry: NavBackStackEntry,
    contentPadding: PaddingValues,
) {
    val localOnBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Throws if the composition provides no back-pressed dispatcher owner.
    val onBackPressedDispatcher = requireNotNull(localOnBackPressedDispatcherOwner?.onBackPressedDispatcher)

    // A missing widget argument is looked up as an empty id.
    val dashboardWidgetType = DashboardWidgetType.fromId(
        navBackStackEntry.arguments?.getString("widget")
            ?: ""
    )

    // Remembered across recompositions, so later changes to the widget argument do not replace
    // this state.
    val viewState: MutableState<DashboardWebviewViewState> = remember {
        mutableStateOf(DashboardWebviewViewState(dashboardWidgetType))
    }

    // The url argument is Base64-encoded UTF-8. If it is absent, the web view gets an empty url.
    val strBase64Utf8 = navBackStackEntry.arguments?.getString("url")
    val url = strBase64Utf8?.decodeBase64Utf8()

    ZenWebViewWrapper(
        state = rememberWebViewState(url = url.orEmpty()),
        contentPadding = contentPadding,
        topBar = {
            WebViewTopBar(
                backButton = {
                    IconButton(
                        onClick = onBackPressedDispatcher::l,
                        modifier = Modifier.testTag("zen_web_view/button_back"),
                        content = ComposableSingletons.content,
                    )
                },
            )
        },
        loadingScreen = {
            loadingScreen(
                title = stringResource(viewState.value.titleResId),
                description = viewState.value.descriptionResId?.let { stringResource(it) },
                iconResId = viewState.value.iconResId,
            )
        },
    )
}
