/*
 * Holds ready-made composable lambdas for a web view screen's slots: top bars, loading content, a
 * back button, a document-download indicator and a preview. The initial and loading pairs render
 * identical content, a default WebViewTopBar and a LoadingScreen using the same animation and
 * webview loading strings. The back button reads the back-press dispatcher from the composition
 * and, on click, ignores both callback arguments and triggers a back press.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.LoadingScreen
import app.ui.toggle2.MediumButton
import resources.R
import resources.StringRes

/**
 * Each member is a value rather than a function, so the same lambda instance can be passed as a
 * slot argument. Because backButton throws IllegalArgumentException when no dispatcher owner is
 * present, it must be composed under one. Because downloadingDocument takes an
 * AnimatedVisibilityScope receiver, it can only be invoked inside such a scope, for example
 * AnimatedVisibility content.
 */
internal object ZenWebViewComposables {
    /**
     * Top bar with default arguments
     */
    val initialTopBar: @Composable () -> Unit = {
        WebViewTopBar()
    }

    /**
     * Loading screen with animation, title and subtitle
     */
    val initialLoading: @Composable () -> Unit = {
        LoadingScreen(
            animationRes = R.raw.loading_animation,
            title = stringResource(StringRes.webview_loading_title),
            subtitle = stringResource(StringRes.webview_loading_subtitle)
        )
    }

    /**
     * Top bar with default arguments
     */
    val loadingTopBar: @Composable () -> Unit = {
        WebViewTopBar()
    }

    /**
     * Loading screen with animation, title and subtitle
     */
    val loadingContent: @Composable () -> Unit = {
        LoadingScreen(
            animationRes = R.raw.loading_animation,
            title = stringResource(StringRes.webview_loading_title),
            subtitle = stringResource(StringRes.webview_loading_subtitle)
        )
    }

    /**
     * Button that dispatches a back press
     */
    val backButton: @Composable () -> Unit = {
        val localBackDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                ?: throw IllegalArgumentException("Required value was null.")
        val testTag = Modifier.testTag("zen_web_view/button_back")
        val label = stringResource(StringRes.back)
        MediumButton(
            modifier = testTag,
            text = label,
            onClick = { _: String, _: ElementStyle ->
                localBackDispatcher.onBackPressed()
            }
        )
    }

    /**
     * Content shown while a document downloads
     */
    val downloadingDocument: @Composable AnimatedVisibilityScope.() -> Unit = {
        DownloadingDocument()
    }

    /**
     * Web view with a sample URL
     */
    val webViewPreview: @Composable () -> Unit = {
        ZenWebViewWrapper(rememberWebViewState("https://www.company.example/d/"))
    }
}
