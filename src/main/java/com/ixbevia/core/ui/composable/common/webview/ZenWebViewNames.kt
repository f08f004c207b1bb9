package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The web view and its state under the names other versions' screens call them. */
@Composable
fun rememberZenWebViewState(initialUrl: String): WebViewStateHolder = rememberWebViewState(initialUrl)

@Composable
fun ZenWebView(state: WebViewStateHolder, contentPadding: PaddingValues = PaddingValues(0.dp)) =
    ZenWebViewWrapper(state, contentPadding)
