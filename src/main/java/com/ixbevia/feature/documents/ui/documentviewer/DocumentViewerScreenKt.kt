/*
 * Builds the document viewer screen: a top bar with a title and two buttons over a web view that
 * loads the view-model's document url. The public entry collects the view-model's UI state and
 * passes it down, sends user and web view events back through processEvent, and routes the
 * view-model's one-off effects to the modal sheet host and banner. Page start, finish and error
 * callbacks become loading and error events, and the loading spinner and error overlays are drawn
 * over the web view.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.activity.compose.BackHandler
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.composable.common.webview.TouchAwareWebView
import com.ixbevia.core.ui.composable.common.webview.WebViewStateHolder
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.feature.documents.ui.documentaction.DocumentActionModalHost
import app.ui.loading.LoadingSpinner
import resources.DocumentIcons
import app.errorstate.UnexpectedErrorScreen
import app.path.BasePath
import app.design.theme.ZbTheme

@Composable
private fun DocumentViewerContent(
    viewState: DocumentViewerViewState,
    onEvent: (DocumentViewerEvent) -> Unit,
    onBack: (Boolean) -> Unit
) {
    val webViewState: WebViewStateHolder = rememberWebViewState(url = viewState.viewUrl ?: "")
    // Saveable, so the flag survives recreation; a restored web view never sets it again, but it
    // keeps the value saved before.
    var urlLoaded by rememberSaveable { mutableStateOf(false) }

    BackHandler {
        // The caller learns whether to act on an unread document: true only once the url was
        // loaded and isDocumentRead is false, e.g. loaded and unread gives true, while a loaded
        // but read document gives false.
        onBack(urlLoaded && !viewState.isDocumentRead)
    }

    // The effect can start only after the AndroidView factory has stored the view in the state
    // holder. It is keyed on the view and the url, so a new url loads again.
    webViewState.webView?.let { webView ->
        LaunchedEffect(webView, viewState.viewUrl) {
            viewState.viewUrl?.let { url ->
                // A restored web view already holds its page, so only a fresh one loads the url
                if (webViewState.savedInstanceState == null) {
                    webView.loadUrl(url)
                    urlLoaded = true
                }
            }
        }
    }

    // A new client object is built on each recomposition, but the factory runs once per view, so
    // only the instance from that composition is attached.
    val webViewClient =
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onEvent(WebViewLoading(false))
            }

            // Start and finish drive isLoading through the view-model, which shows or hides the
            // spinner overlay.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onEvent(WebViewLoading(true))
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                onEvent(
                    WebViewErrorEvent(
                        userAgent = view?.settings?.userAgentString,
                        errorCode = error?.errorCode,
                        errorDescription = error?.description.toString()
                    )
                )
            }
        }

    Box(
        Modifier.fillMaxSize().testTag("document_template_screen/document_viewer/web_view"),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { ctx ->
                TouchAwareWebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    // Restoring before the view is stored means the url-loading effect sees saved
                    // state and skips loadUrl, so the restored page and its history are kept.
                    webViewState.savedInstanceState?.let { savedInstanceState ->
                        restoreState(savedInstanceState)
                    }
                    setWebViewClient(webViewClient)
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    // Publishing the view here is what lets the loading effect and the web-error
                    // reload button reach it.
                    webViewState.webView = this
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Drawn after the web view in the Box, so it sits on top; the 72dp offset places it below
        // the page top.
        AnimatedVisibility(visible = viewState.isLoading, enter = fadeIn(), exit = fadeOut()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                LoadingSpinner(modifier = Modifier.padding(top = 72.dp))
            }
        }

        // A document info failure asks the view-model to fetch the info again; the page itself is
        // not reloaded.
        SafeAnimatedVisibility(
            viewState.exception,
            enter = fadeIn(),
            exit = fadeOut()
        ) { safeValue ->
            UnexpectedErrorScreen(
                exception = safeValue,
                onReloadClicked = { _, _ ->
                    onEvent(ReloadDocumentInfo)
                }
            )
        }
        // A page failure reloads the web view directly and marks loading at once, without waiting
        // for the page-start callback.
        SafeAnimatedVisibility(
            viewState.webViewException,
            enter = fadeIn(),
            exit = fadeOut()
        ) { safeValue ->
            UnexpectedErrorScreen(
                exception = safeValue,
                onReloadClicked = { _, _ ->
                    webViewState.webView?.reload()
                    onEvent(WebViewLoading(true))
                }
            )
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun DocumentViewerScreen(
    viewState: DocumentViewerViewState,
    paddingValues: PaddingValues = PaddingValues(
        0.dp
    ),
    onEvent: (DocumentViewerEvent) -> Unit,
    onBack: (Boolean) -> Unit
) {
    // The Unit key sends ScreenViewed once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onEvent(ScreenViewed)
    }
    // The Scaffold's inner padding is ignored, so the content fills the area under the top bar
    // itself; the bar's action button sends OpenDocumentAction.
    Scaffold(
        Modifier.padding(paddingValues),
        topBar = { DocumentViewerTopBar(viewState) { onEvent(OpenDocumentAction) } }
    ) {
        DocumentViewerContent(viewState, onEvent, onBack)
    }
}

@Composable
fun DocumentViewerScreen(
    parent: BasePath,
    paddingValues: PaddingValues = PaddingValues(
        0.dp
    ),
    model: DocumentViewerViewModel =
        hiltViewModel(),
    onDocumentViewerBack: (Boolean) -> Unit
) {
    // Collection pauses below the lifecycle's started state, so state changes while the screen is
    // hidden are not drawn.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val processEvent: (DocumentViewerEvent) -> Unit = model::processEvent
    val modalNavController = rememberModalSheetNavController()
    val bannerViewManager =
        BannerViewManagerLocal.current
    val ctx = LocalContext.current

    DocumentViewerScreen(
        viewState = uiState.value,
        paddingValues = paddingValues,
        onEvent = processEvent,
        onBack = onDocumentViewerBack
    )
    // Shares the modal controller with the effect collector below, so ModalRoute effects open
    // sheets in this host; a bookmark from a sheet comes back as a BookmarkDocument event.
    DocumentActionModalHost(
        parent = parent,
        navController = modalNavController,
        onBookmarkDocument = { processEvent(BookmarkDocument(it)) }
    )
    // Collects for as long as this stays composed and restarts only if the flow instance changes;
    // each effect goes through the collector in order.
    LaunchedEffect(model.effectFlow) {
        model.effectFlow.collect(
            DocumentViewerEventCollector(
                navController = modalNavController,
                parent = parent,
                bannerManager = bannerViewManager,
                context = ctx
            )
        )
    }
}

@Composable
private fun DocumentViewerTopBar(
    viewState: DocumentViewerViewState,
    onBack: () -> Unit
) {
    Surface {
        // Throws when no back-press dispatcher owner is provided, so this bar needs an activity or
        // host that supplies one.
        val onBackPressedDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick = { onBackPressedDispatcher.onBackPressed() },
                modifier = Modifier.testTag("document_template_screen/button_back")
            ) {
                Icon(painterResource(DocumentIcons.back), contentDescription = null, tint = Color.Black)
            }
            // Weight 1 fills the space between the two buttons; long names are cut to one line
            // with an ellipsis.
            Text(
                text = viewState.getDocumentFileName(),
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ZbTheme.typography.titleMedium
            )
            // Disabled until the document is loaded; its click calls onBack, which the caller
            // turns into OpenDocumentAction.
            IconButton(
                onClick = { onBack() },
                modifier = Modifier.testTag("document_template_screen/button_action_menu"),
                enabled = viewState.isDocumentLoaded
            ) {
                Icon(painterResource(DocumentIcons.close), contentDescription = null, tint = LocalContentColor.current)
            }
        }
    }
}
