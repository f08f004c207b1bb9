/*
 * Stores each render function as a composable lambda value, so it can be passed as slot content.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.runtime.Composable

object WebViewComposables {

 val zenWebViewLambda: @Composable () -> Unit = { ZenWebViewLambda.render() }
 val wrapperLambda: @Composable () -> Unit = { WebViewWrapperLambda.render() }
}
