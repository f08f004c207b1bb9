/*
 * Hosts an Android WebView inside Compose and connects it to a ZenWebviewViewModel. WebView and
 * Chrome client callbacks become view events, and effects from the view model become WebView
 * navigation, banners, auth injection or activity launches. ZenWebViewWrapperLive collects state
 * and effects and runs the session expiry timer, while WebViewContent builds the WebView and its
 * overlays for errors, progress and downloads. Both share one WebViewStateHolder, kept across
 * recreation by webViewStateSaver, which carries the URLs, the live WebView, its saved bundle, the
 * auth state and the back-navigation flag.
 */
package com.ixbevia.core.ui.composable.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.AcceptedUrlTypes
import com.ixbevia.core.ui.utils.AccountantUriFilter
import com.ixbevia.core.ui.utils.isCompanyHost
import com.ixbevia.core.ui.utils.rememberCacheAwareActivityLauncher
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.launchDocumentViewer
import com.ixbevia.core.ui.utils.observeLifecycleAsStateFlow
import com.ixbevia.core.utils.clearDocumentsCache
import coreui.R
import coreui.configureCookies
import app.errorstate.UnexpectedErrorScreen
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.design.theme.ZbTheme

/**
 * Shows a 240dp animation from a raw resource; WebViewContent fades it in while
 * viewState.isDownloadingDocument is true.
 */
@Composable
internal fun DownloadingDocument() {
    LoadingScreen(
        Modifier.size(240.dp),
        R.raw.downloading_document
    )
}

/**
 * Forwards every argument unchanged and in the same order to ZenWebViewWrapperLive, whose defaults
 * are the same, so both entry points behave identically.
 */
@Composable
fun ZenWebViewWrapper(
    state: WebViewStateHolder,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: ZenWebviewViewModel = hiltViewModel(),
    topBar: @Composable () -> Unit = { WebViewTopBar() },
    bottomBar: (@Composable () -> Unit)? = null,
    backHandlerEnabled: Boolean = false,
    hideProgress: Boolean = false,
    resetWebViewSignal: Flow<Unit> = emptyFlow(),
    effects: List<JavascriptInterfaceBridge>? = null,
    onPageLoaded: (url: String) -> Unit = { _ -> },
    content: @Composable () -> Unit = {},
) {
    ZenWebViewWrapperLive(
        state,
        paddingValues,
        viewModel,
        topBar,
        bottomBar,
        backHandlerEnabled,
        hideProgress,
        resetWebViewSignal,
        effects,
        onPageLoaded,
        content
    )
}

/**
 * Owns the side of the screen that reacts to the view model: the initial page load, the expiry
 * timer that asks for fresh auth, the reset signal and the effect stream. It then lays out the
 * bars in a Scaffold and hands the WebView itself to WebViewContent, passing
 * viewModel::handleEvent so that events from WebView callbacks reach the same view model.
 */
@Suppress("InjectDispatcher")
@Composable
fun ZenWebViewWrapperLive(
    state: WebViewStateHolder,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: ZenWebviewViewModel = hiltViewModel(),
    topBar: @Composable () -> Unit = { WebViewTopBar() },
    bottomBar: (@Composable () -> Unit)? = null,
    backHandlerEnabled: Boolean = false,
    hideProgress: Boolean = false,
    resetWebViewSignal: Flow<Unit> = emptyFlow(),
    effects: List<JavascriptInterfaceBridge>? = null,
    onPageLoaded: (url: String) -> Unit = { _ -> },
    content: @Composable () -> Unit = {},
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val lifecycleStateFlow = observeLifecycleAsStateFlow()

    val coroutineScope = rememberCoroutineScope()
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current

    val launcher = rememberCacheAwareActivityLauncher()
    // The first load waits for a WebView, which the AndroidView factory stores in state.webView.
    // Keying the effect on both the view and canLoadContent() reruns the check when either
    // changes.
    val webView = state.webView
    if (webView != null) {
        LaunchedEffect(webView, viewState.canLoadContent()) {
            // A restored holder has a saved bundle that the factory already passed to
            // restoreState, so calling loadUrl here would replace the restored page and its
            // history.
            if (state.savedInstanceState == null && viewState.canLoadContent()) {
                webView.loadUrl(state.url)
            }
        }
    }

    // Keyed on expiresAt, so a new expiry cancels this collection and starts over; with no expiry
    // there is no timer at all.
    LaunchedEffect(viewState.expiresAt) {
        var expirationJob: Job? = null
        if (viewState.expiresAt == null) return@LaunchedEffect

        // Restart the session expiry timer every time the screen is resumed
        lifecycleStateFlow.collect { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Cancelling the previous job keeps a single pending refresh, even after several
                // resume events.
                expirationJob?.cancel()
                // Example: an expiry of 10:05:00 read at 10:04:30 gives 30000 ms. A time already
                // passed gives a negative value, and delay returns at once for non-positive
                // values, so RefreshAuth is sent immediately.
                val millisUntilExpired: Long =
                    viewState.expiresAt?.toInstant()?.toEpochMilli()
                        ?.minus(OffsetDateTime.now().toInstant().toEpochMilli()) ?: 0
                // Launched as a child of the effect's scope, so the timer is cancelled with it
                // when expiresAt changes or the composable leaves.
                expirationJob = launch {
                    delay(millisUntilExpired)
                    viewModel.handleEvent(RefreshAuth)
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest handles each reset by asking for fresh auth and dropping the holder's
        // WebView reference. Until a new view is stored, every later call through state.webView?.
        // does nothing.
        resetWebViewSignal.collectLatest {
            viewModel.handleEvent(RefreshAuth)
            state.webView = null
        }
    }

    LaunchedEffect(Unit) {
        // Effects are collected once for the life of the composable. AuthenticateWebView injects
        // the holder's auth state, NotifyPageLoaded reports the holder's lastUrl, document viewing
        // clears the documents cache in its callback, and unlisted effects are ignored.
        viewModel.effects.collect { event ->
            when (event) {
                is AuthenticateWebView -> state.webView?.loadAuthState(state.authState)

                // Dismissing first steps back in the WebView history. Only when there is no
                // history left are all banners cleared.
                DismissAction -> {
                    if (state.webView?.canGoBack() == true) {
                        state.webView?.goBack()
                    } else {
                        bannerManager?.clearAllBanners()
                    }
                }

                is DismissToUrlAction -> {
                    state.webView?.loadUrl(event.url)
                }

                is ShowErrorBanner -> bannerManager?.showError(event.error, context)

                is NotifyPageLoaded -> onPageLoaded(state.lastUrl)

                is LaunchDocumentViewerChooser ->
                    launcher.launchDocumentViewer(event.uri) { context.clearDocumentsCache() }

                is ActivitySettingsLaunchAction -> context.startActivity(event.settingsPage)

                else -> Unit
            }
        }
    }

    // The caller's padding goes on the Scaffold. The inner padding, which makes room for the bars,
    // goes to the WebView, so web content sits between them.
    Scaffold(
        modifier = Modifier.padding(paddingValues),
        topBar = {
            topBar()
        },
        bottomBar = {
            bottomBar?.invoke()
        },
    ) { innerPadding ->
        WebViewContent(
            state = state,
            paddingValues = innerPadding,
            viewState = viewState,
            eventProcessor = viewModel::handleEvent,
            backHandlerEnabled = backHandlerEnabled,
            hideProgress = hideProgress,
            effects = effects,
            content = content
        )
    }
}

/**
 * Builds the WebView once and sends its callbacks to eventProcessor. It also keeps the holder's
 * auth state and back flag in step with viewState. Over the WebView it stacks the error screen,
 * the caller's content, the download animation and the progress line, in that order.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
private fun WebViewContent(
    state: WebViewStateHolder,
    paddingValues: PaddingValues,
    viewState: ZenWebviewViewState,
    eventProcessor: (ZenWebviewViewEvent) -> Unit,
    backHandlerEnabled: Boolean = false,
    hideProgress: Boolean = false,
    effects: List<JavascriptInterfaceBridge>? = null,
    content: @Composable () -> Unit,
) {
    // LocalActivity.current can be null. The cast throws if the composition is not hosted in an
    // Activity, and the activity is needed for the launch and download events below.
    val activity = LocalActivity.current as Activity

    // currentUrl and lastKnownUrl form a pair that feeds breadcrumbs. uploadMessage holds the
    // pending file-chooser callback between onShowFileChooser and the activity result.
    var currentUrl by remember { mutableStateOf<String?>(null) }
    var lastKnownUrl by remember { mutableStateOf<String?>(null) }
    var uploadMessage by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    val activityContract = ActivityResultContracts.StartActivityForResult()
    // Only one URI is passed back: dataString when present, otherwise the first clipData item. A
    // cancelled or empty result delivers null, which releases the WebView's chooser. The callback
    // is cleared afterwards so it cannot be answered twice.
    val launcher = rememberLauncherForActivityResult(
        activityContract
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            val results: Uri? = if (data.dataString != null) {
                data.dataString?.let { Uri.parse(it) }
            } else {
                data.clipData?.getItemAt(0)?.uri
            }
            results?.let { uploadMessage?.onReceiveValue(arrayOf(it)) }
        } else {
            uploadMessage?.onReceiveValue(null)
        }
        uploadMessage = null
    }

    // Back presses go to the WebView only when the caller enabled it and the page has history;
    // otherwise the system handles them.
    BackHandler(state.canGoBack && backHandlerEnabled) {
        state.webView?.goBack()
    }

    // Asks for auth on a fresh screen only. A restored screen keeps the auth already in its
    // restored page.
    LaunchedEffect(Unit) {
        if (state.savedInstanceState == null) {
            eventProcessor(RefreshAuth)
        }
    }

    // Example: moving from page A to page B records (A, B). On the first page lastKnownUrl is
    // null, and toString() sends the text "null" as the previous URL.
    LaunchedEffect(currentUrl) {
        currentUrl?.let {
            eventProcessor(
                RecordBreadcrumbs(
                    lastKnownUrl.toString(),
                    it
                )
            )
        }
    }

    // Rebuilds the holder's auth state whenever the token changes. Example: a token going from
    // null to T1 only stores it, but T1 changing to T2 resets the view state and marks loading so
    // the page is reloaded with the new session.
    LaunchedEffect(viewState.accessToken) {
        val previousAccessToken = state.authState.accessToken
        state.authState = AuthState().apply {
            accessToken = viewState.accessToken
            idToken = viewState.idToken
            email = viewState.email
            accountUUID = viewState.accountUUID
        }
        if (
            previousAccessToken != null &&
            previousAccessToken != viewState.accessToken
        ) {
            eventProcessor(ResetViewState)
            state.isLoading = true
        }
    }

    // Remembered, so the same client instance stays attached to the WebView across recompositions.
    val webViewClient = remember {
        object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                eventProcessor(WebPageContentVisible)
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // When the new history entry maps to a deep link, the link is dispatched and the
                // WebView steps back off that page. A null URL is looked up as the text "null".
                val deepLink = viewState.deepLinkForUrl(url.toString())
                if (deepLink != null) {
                    eventProcessor(DispatchDeepLink(deepLink))
                    view?.goBack()
                }
                // The pair only moves on a real URL change, so a reload of the same page records
                // no breadcrumb.
                if (currentUrl != url) {
                    lastKnownUrl = currentUrl
                    currentUrl = url
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Refreshed after each page finishes; BackHandler reads this flag to decide
                // whether to intercept back presses.
                state.canGoBack = view?.canGoBack() ?: false
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // NewPageStarted fires once per distinct URL, but errors are cleared on
                // every page start.
                if (state.lastUrl != url) {
                    state.lastUrl = url.orEmpty()
                    eventProcessor(NewPageStarted(state.lastUrl))
                }
                eventProcessor(ClearWebViewErrors)
                // Bridge scripts run only on ixbevia hosts, and bridges with empty scripts are
                // skipped.
                if (url != null && url.isCompanyHost() && view != null) {
                    effects?.filter { it.script.isNullOrEmpty().not() }?.forEach {
                        // Each remaining bridge script runs on the current page as a javascript:
                        // URL, in list order, once per page start.
                        view.loadUrl("javascript:${it.script}")
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Subresource errors are forwarded too, with the flag set to false, together with
                // the user agent, error code and description.
                val isForMainFrame = request?.isForMainFrame == true
                val userAgentString = view?.settings?.userAgentString
                eventProcessor(
                    WebPageErrorReceived(
                        isForMainFrame,
                        userAgentString,
                        error?.errorCode,
                        error?.description?.toString()
                    )
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Records the page being left before deciding on the new request.
                if (currentUrl != view?.url) {
                    lastKnownUrl = currentUrl
                    currentUrl = view?.url
                }

                val url = request?.url.toString()

                // A blank URL returns false, leaving the load to the WebView.
                if (url.isBlank()) return false

                val deepLink = viewState.deepLinkForUrl(url)
                val uri = Uri.parse(url)

                // The order of checks decides the outcome: the accountant filter wins over
                // accepted URL types, and both win over deep links. True means the app took the
                // URL and the WebView does not load it; false lets the WebView load it normally.
                return if (AccountantUriFilter().matches(uri)) {
                    eventProcessor(LaunchExternalUri(activity, uri))
                    true
                } else if (AcceptedUrlTypes.isAcceptedUrl(url)) {
                    eventProcessor(LaunchUri(activity, uri))
                    true
                } else if (deepLink != null) {
                    eventProcessor(DispatchDeepLink(deepLink))
                    true
                } else {
                    false
                }
            }
        }
    }

    val chromeClient = remember {
        object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100 and is drawn below as a fraction of the bar.
                eventProcessor(WebPageLoadingProgressChanged(newProgress))
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored before launching. Returning true tells the WebView the
                // app will answer it, which the launcher result above does.
                uploadMessage = filePathCallback
                fileChooserParams?.createIntent()?.let {
                    launcher.launch(it)
                }
                return true
            }
        }
    }

    Box(
        modifier = Modifier
            .testTag("zen_web_view")
            .fillMaxSize()
    ) {
        // Cookies are configured before the view is created. JavaScript interfaces are added
        // before any saved state is restored or any page loads. The update block refreshes
        // canGoBack on each recomposition.
        AndroidView(
            factory = { context ->
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                configureCookies(cookieManager)
                TouchAwareWebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Appends " WebView/" and the app version to the default user agent, leaving
                    // the existing value in place.
                    settings.userAgentString += " WebView/${viewState.appVersionName}"
                    // Each download is handed to the view model with its URI and MIME type; other
                    // listener arguments are ignored.
                    setDownloadListener { downloadUri, _, _, mimeType, _ ->
                        eventProcessor(DownloadDocument(activity, downloadUri!!, mimeType!!))
                    }
                    effects?.forEach {
                        addJavascriptInterface(it, it.interfaceName)
                    }
                    state.savedInstanceState?.let { restoreState(it) }
                    this.webViewClient = webViewClient
                    this.webChromeClient = chromeClient
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    // Stored last, so the holder and the load effect in ZenWebViewWrapperLive only
                    // see a fully configured view.
                    state.webView = this
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            update = { state.canGoBack = it.canGoBack() }
        )

        // Shown while viewState.webviewException is non-null. Reload clears the errors and marks
        // loading but does not call loadUrl itself.
        SafeAnimatedVisibility(
            viewState.webviewException,
            enter = fadeIn(),
            exit = fadeOut()
        ) { exception ->
            UnexpectedErrorScreen(
                exception,
                onReloadClicked = { _, _ ->
                    eventProcessor(ClearWebViewErrors)
                    state.isLoading = true
                }
            )
        }

        // The caller's content fades in over the WebView once the page reports load complete.
        AnimatedVisibility(
            visible = viewState.isLoadComplete,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            content.invoke()
        }

        AnimatedVisibility(
            visible = viewState.isDownloadingDocument,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DownloadingDocument()
        }

        if (!hideProgress) {
            // While the page is visible but still loading, a thin 2dp divider replaces the bar;
            // otherwise the bar shows progress. Example: webviewProgress 45 becomes 0.45 of the
            // width.
            Crossfade(
                targetState = viewState.isWebviewContentVisible,
                modifier = Modifier.align(Alignment.TopCenter),
                label = "",
            ) {
                when {
                    it && !viewState.isLoadComplete -> {
                        Divider(color = ZbTheme.colors.color(ZbColor.focus20), thickness = 2.dp)
                    }

                    else -> {
                        LinearProgressIndicator(
                            progress = viewState.webviewProgress.toFloat() / 100,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp),
                            color = ZbTheme.colors.color(ZbColor.zuiInfoMain)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The URL is used only on first creation; after recreation the saver rebuilds the holder from its
 * saved values instead.
 */
@Composable
fun rememberWebViewState(
    url: String,
): WebViewStateHolder =
    rememberSaveable(saver = webViewStateSaver()) {
        WebViewStateHolder(url)
    }

/**
 * Saves the initial URL, the WebView's current URL and its state bundle. Without a live WebView
 * the bundle is empty and the current URL is null.
 */
private val webViewStateSaver: () -> Saver<WebViewStateHolder, Any> = {
    val initialUrlKey = "initialUrl"
    val currentUrlKey = "currentUrl"
    val bundleKey = "bundle"
    mapSaver(
        save = { webViewState ->
            val webViewBundle = Bundle()
            webViewState.webView?.saveState(webViewBundle)
            mapOf(
                initialUrlKey to webViewState.url,
                currentUrlKey to webViewState.webView?.url,
                bundleKey to webViewBundle
            )
        },
        restore = {
            WebViewStateHolder(it[initialUrlKey].toString()).apply {
                url = it[initialUrlKey] as String
                // Seeding lastUrl with the saved current URL stops onPageStarted from reporting
                // NewPageStarted again for the restored page.
                lastUrl = (it[currentUrlKey] as String?) ?: ""
                // A non-null bundle marks the holder as restored. The load and auth effects then
                // skip their first-run work, and the factory calls restoreState with it.
                savedInstanceState = it[bundleKey] as Bundle?
            }
        }
    )
}

/**
 * Draws the caller's back button and then a single centred title over the full width, ellipsized
 * after one line. With no title it falls back to a string resource.
 */
@Composable
@Suppress("SpreadOperator", "ComplexMethod", "MagicNumber")
fun WebViewTopBar(
    backButtonLambda: @Composable () -> Unit = {},
    title: String? = null,
) {
    Surface {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            backButtonLambda()
            Text(
                title ?: stringResource(R.string.web_page_fallback_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

// Escapes a value so it can be placed inside a single-quoted JavaScript string literal
private fun String?.escapeForJavascript(): String =
    toString()
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")

/**
 * Builds a script that wipes both web storages and writes the tokens into them, then reloads the
 * page so it starts with the new credentials. Each value is escaped for a single-quoted literal,
 * and a null value becomes the text "null".
 */
@Suppress("MaxLineLength")
private fun buildAuthInjectionScript(
    accessToken: String?,
    idToken: String?,
    email: String?,
    accountUUID: String?,
): String {
    // This JavaScript object literal is turned into a JSON string and stored under the
    // webViewSessionData session key.
    val sessionData = """
        {
            'accessToken': '${accessToken.escapeForJavascript()}', 
            'idToken': '${idToken.escapeForJavascript()}'
        }
    """
    // Object.assign copies each property into localStorage as a separate item, under these key
    // names as written.
    val localStorageData = """
        {
            'access_token': '${accessToken.escapeForJavascript()}',
            'id_token': '${idToken.escapeForJavascript()}',
            'loggin_in_email': '${email.escapeForJavascript()}',
            'accountUUID': '${accountUUID.escapeForJavascript()}'
        }
    """
    // Storage is cleared before writing, so keys left by an earlier session do not survive. The
    // reload comes last so the page reads only the new values.
    return """
        window.localStorage.clear();
        window.sessionStorage.clear();
        Object.assign(window.localStorage, $localStorageData);
        window.sessionStorage.setItem('webViewSessionData', JSON.stringify($sessionData));
        window.location.reload();
    """
}

/**
 * Injects the auth state only when the current page is on a ixbevia host. A null URL, or any
 * other host, leaves the page's storage untouched.
 */
internal fun WebView.loadAuthState(authState: AuthState) {
    val pageUrl = url
    if (pageUrl == null || !pageUrl.isCompanyHost()) return
    // The script's result is not needed because it ends by reloading the page, so no callback is
    // passed.
    evaluateJavascript(
        buildAuthInjectionScript(
            authState.accessToken,
            authState.idToken,
            authState.email,
            authState.accountUUID,
        ),
        null
    )
}
