/*
 * Public entry point that passes every argument unchanged to ZenWebViewWrapperLive, so the
 * defaults declared here decide what callers get when they omit a parameter.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Lint is silenced because composable lambdas such as loadingContent sit before plain parameters.
 */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
@Composable
public fun ZenWebViewWrapperImpl(
    state: WebViewStateHolder,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    viewModel: ZenWebviewViewModel = hiltViewModel(),
    loadingContent: @Composable () -> Unit = {},
    errorContent: (@Composable () -> Unit)? = null,
    showLoading: Boolean = false,
    showError: Boolean = false,
    refreshEvents: Flow<Unit> = emptyFlow(),
    tokens: List<JavascriptInterfaceBridge>? = null,
    onUrlChange: (String) -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
): Unit {
      // The call is positional, so reordering parameters in either function could swap same-typed
      // arguments such as showLoading and showError without a compile error.
      ZenWebViewWrapperLive(state, contentPadding, viewModel, loadingContent, errorContent, showLoading,
          showError, refreshEvents, tokens, onUrlChange, trailingContent)

}
