/*
 * Shows a web page in a modal bottom sheet that the user closes with a done button. The sheet's
 * navigation host registers one destination, the WebViewRoute.WebViewTemplate pattern under
 * parent. Its content decodes the url and title from the back stack entry and builds web view
 * state from that url. It then stacks a grab bar above the web view. Pressing done first passes
 * the button's text and style to onDonePressed, then dispatches a back press to close the sheet.
 */
package com.ixbevia.feature.login

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.toggle2.MediumButton
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.sheetWrapContent
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.feature.login.WebViewRoute.WebViewTemplate
import app.path.BasePath
import androidx.navigation.NavHostController
import resources.Strings

/**
 * Navigating with navController to WebViewTemplate.WithArgs(url, title).resolvePath under the same
 * parent opens this sheet on that page.
 */
@Composable
public fun LoginModalNavHost(
    parent: BasePath,
    navController: NavHostController,
    onDonePressed: (String, ElementStyle) -> Unit
) {
    // The destination is registered with the unfilled pattern and the declared string arguments,
    // so fromBackStackEntry can read url and nav_title from the entry.
    ModalSheetNavHost(
        navController = navController,
        builder = {
            sheetWrapContent(
                WebViewTemplate.resolvePath(parent),
                WebViewTemplate.arguments,
                content = { backStackEntry, _, contentPadding ->

                    val webViewArgs = WebViewTemplate.WithArgs.fromBackStackEntry(backStackEntry)
                    val webViewState = rememberWebViewState(url = webViewArgs.url)
                    Column(modifier = Modifier) {
                        // Placed first in the column, so it stays above the web view.
                        SheetGrabBar()
                        // The dispatcher is read while the back-button slot composes, because a
                        // CompositionLocal cannot be read inside the click lambda. If no
                        // dispatcher owner is present, requireNotNull throws
                        // IllegalArgumentException.
                        ZenWebViewWrapper(
                            webViewState,
                            paddingValues = contentPadding,
                            topBar = {
                                WebViewTopBar(
                                    backButtonLambda = {
                                        val backPressedDispatcher =
                                            requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

                                        // Report the selection, then close the sheet
                                        val onkeClick = { text: String, style: ElementStyle ->
                                            onDonePressed(text, style)
                                            backPressedDispatcher.onBackPressed()
                                        }


                                        MediumButton(
                                            Modifier.testTag("zen_web_view/button_back"),
                                            stringResource(Strings.done),
                                            onClick = onkeClick
                                        )
                                    },
                                    title = webViewArgs.title
                                )
                            },
                        )
                    }
                }
            )
        }
    )

}
