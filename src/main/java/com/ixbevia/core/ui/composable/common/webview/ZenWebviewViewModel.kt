/*
 * Backs a webview screen by turning UI events into view state and one-shot effects. Events enter
 * through handleEvent, which either updates mutableViewState (exposed as viewState) or sends
 * effects into a buffered channel that the view reads as effects. Authentication is fetched when
 * the session starts or on RefreshAuth. A successful fetch also loads the universal-link rules
 * that deepLinkForUrl needs. Dispatched deep links pass through a throttle and reach the
 * dispatcher only once an access token is in state. Page loading combines progress events with a
 * delayed loader timer, and NotifyPageLoaded is sent only when the load is complete, there is no
 * error and the loader is hidden.
 */
package com.ixbevia.core.ui.composable.common.webview

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkResolver
import app.deeplink.DeeplinkLink
import app.mvi.UdfViewModel
import app.zen.ZenUniversalLinkResolverRule
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.app.DocumentDownloadError
import com.ixbevia.core.errors.zb.app.NoDocumentViewerInstalledError
import com.ixbevia.core.errors.zb.app.WebViewError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.ui.utils.launchView
import com.ixbevia.core.ui.utils.openUri
import com.ixbevia.core.ui.utils.canHandleMimeType
import com.ixbevia.core.ui.utils.isCompanyHost
import com.ixbevia.core.ui.utils.toUri
import com.ixbevia.core.ui.utils.stripQueryParams
import com.ixbevia.core.ui.utils.throttleBefore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import universallinks.UniversalLinkRepository
import config.AppEnvironment
import net.zendezo.FileDownloader
import session.SessionController
import session.SessionStatusHooks
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URI
import java.nio.file.Paths

@HiltViewModel
class ZenWebviewViewModel @Inject constructor(
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val deepLinkResolver: DeeplinkResolver,
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
    private val fileDownloaderRepository: FileDownloader,
    private val universalLinkResolverRepository: UniversalLinkRepository,
    private val webviewServicesAdapter: WebviewAuthProvider,
    sessionManager: SessionController
) : UdfViewModel<ZenWebviewViewState, ZenWebviewViewEvent>() {

    /**
     * The initial state carries a reference to deepLinkForUrl so the view can ask which URLs to
     * route as deep links; that function returns null until the resolver rules have loaded.
     */
    private val mutableViewState = MutableStateFlow(
        ZenWebviewViewState(appVersionName = environment.version, deepLinkForUrl = ::deepLinkForUrl)
    )

    val viewState: StateFlow<ZenWebviewViewState> = mutableViewState.asStateFlow()
    /**
     * Stays null until fetchUniversalLinkResolverRules succeeds, and stays null if it fails, so
     * deepLinkForUrl returns null for every URL in that case.
     */
    private var universalLinkRules: Map<ZenUniversalLinkResolverRule, Regex>? = null

    /**
     * The channel is buffered so the non-suspending trySend calls throughout this class can queue
     * effects before the view collects them; receiveAsFlow hands each effect to a single
     * collector.
     */
    private val effectChannel: Channel<ZenWebviewEffect> = Channel(Channel.BUFFERED)
    val effects: Flow<ZenWebviewEffect> = effectChannel.receiveAsFlow()
    /**
     * Holds the latest link from DispatchDeepLink. Because a StateFlow skips values equal to the
     * current one, dispatching the same link twice in a row emits only once.
     */
    private val deepLinkState = MutableStateFlow<DeeplinkLink?>(null)
    /**
     * The pending loader timer. It is cancelled and replaced on every loadOrDisplayWebViewContent
     * call, so at most one timer is active.
     */
    private var loadJob: Job? = null

    private fun resetViewState() {
        mutableViewState.update {
            it.copy(
                isShowingInitialLoader = false,
                webviewProgress = 0,
                webviewException = null,
                isWebviewContentVisible = false
            )
        }
    }

    private fun setLoading(isLoading: Boolean) {
        mutableViewState.update { it.copy(isDownloadingDocument = isLoading) }
    }

    /**
     * Marks the content as visible. A loader timer that has not yet reached its 500 ms check will
     * then exit without showing the loader.
     */
    private fun showErrorState() = mutableViewState.update { it.copy(isWebviewContentVisible = true) }

    private fun setError(exception: ZBError) {
        // An error forces progress to 100 along with the exception.
        mutableViewState.update { it.copy(webviewProgress = 100, webviewException = exception) }
    }

    private fun setProgress(progress: Int) {
        mutableViewState.update { it.copy(webviewProgress = progress, webviewException = null) }
    }

    private fun watchDeepLinks() {
        viewModelScope.launch {
            // The window lambda returns 1500 ms when both the previous and next values are null or
            // a DeeplinkLink, and 0 otherwise; how that window is applied is decided by
            // throttleBefore.
            deepLinkState.throttleBefore(windowDuration = { p, n ->
                if ((p == null || p is DeeplinkLink) && (n == null || n is DeeplinkLink)) {
                    1500L
                } else {
                    0L
                }
            }).collect { link ->
                if (link is DeeplinkLink && viewState.value.accessToken != null) {
                    deepLinkDispatcher.handleUri(link.uri)
                }
            }
        }
    }

    private fun deepLinkForUrl(url: String): DeeplinkLink? {
        return universalLinkRules?.let {
            // Resolves with the loaded rules and the flag false, then keeps the result only if it
            // is marked as supported inside the webview.
            val link = deepLinkResolver.resolveWithRules(Uri.parse(url), it, false)
            if (link.supportedInWebView) {
                link
            } else {
                null
            }
        }
    }

    private fun markContentLoaded() {
        // Used for ClearWebViewErrors. It drops the exception and resets progress to 0.
        mutableViewState.update { it.copy(webviewProgress = 0, webviewException = null) }
    }

    /**
     * The try expression yields the Throwable on any failure, while the success path returns early
     * from inside it. This means only failures reach the reporting and banner code below.
     */
    private fun downloadDocument(context: Context, mimeType: String, url: String) {
        val error = try {
            // For example, the URL path "/docs/report.pdf" gives the filename "report.pdf". The
            // path "/" has no file name, so it throws DocumentDownloadError, and a malformed URL
            // makes URI throw, which is caught the same way.
            val filename = URI(url).path?.let { Paths.get(it) }?.fileName?.toString()
                ?: throw DocumentDownloadError(url = url)
            if (mimeType.canHandleMimeType(context)) {
                viewModelScope.launch {
                    // Loading turns on the downloading flag. Error records the failure and shows a
                    // banner. Success converts the file to a Uri and asks the view to open a
                    // viewer chooser.
                    fileDownloaderRepository.download(filename, url).collect { fileResource ->
                        when (fileResource) {
                            is Resource.Error -> {
                                val docError = DocumentDownloadError(url = url, cause = fileResource.cause)
                                errorReporting.recordException(docError)
                                setLoading(false)
                                effectChannel.trySend(ShowErrorBanner(docError))
                            }

                            is Resource.Loading -> setLoading(true)
                            is Resource.Success -> {
                                val docUri = fileResource.data.toUri(context)
                                effectChannel.trySend(LaunchDocumentViewerChooser(docUri))
                                setLoading(false)
                            }
                        }
                    }
                }

                // Early return only if everything is successful
                return
            } else {
                throw NoDocumentViewerInstalledError(url = url)
            }
        } catch (throwable: Throwable) {
            // Any throwable, including URI parse failures, becomes the error that is reported
            // below.
            throwable
        }

        errorReporting.recordException(error)
        effectChannel.trySend(ShowErrorBanner(error))
    }

    private fun fetchUniversalLinkResolverRules() {
        viewModelScope.launch {
            // A failed fetch only leaves a breadcrumb, and the rules stay as they were.
            runCatching { universalLinkRules = universalLinkResolverRepository.getResolverRules() }
                .onFailure {
                    errorReporting.recordBreadcrumb(
                        breadcrumb = "Universal Link Rules failed on Webview",
                        category = ErrorReporting.BreadcrumbCategory.GQL
                    )
                }
        }
    }

    private fun loadOrDisplayWebViewContent() {
        // Calling again cancels the old timer and hides the loader at once, so a restart never
        // leaves a stale loader showing.
        loadJob?.cancel()
        mutableViewState.update { it.copy(isShowingInitialLoader = false) }
        loadJob = viewModelScope.launch {
            // Timeline from a page open at t=0: if the content is visible or an error is set by
            // 500 ms, the loader never appears. Otherwise it shows at 500 ms and is hidden at 4500
            // ms, after which checkContentVisibility may send NotifyPageLoaded.
            delay(500L)
            with(mutableViewState) {
                if (value.isWebviewContentVisible || value.hasWebviewException) return@launch
                update { it.copy(isShowingInitialLoader = true) }
                // Failsafe: dismiss loader if threshold exceeded
                delay(4000L)
                update { it.copy(isShowingInitialLoader = false) }
                checkContentVisibility()
            }
        }
    }

    /**
     * Called from both progress events and the loader timeout. Whichever happens last sends
     * NotifyPageLoaded, since the effect is held back while the loader is showing.
     */
    private fun checkContentVisibility() {
        with(mutableViewState.value) {
            if (isLoadComplete && !hasWebviewException && !isShowingInitialLoader) {
                effectChannel.trySend(NotifyPageLoaded)
            }
        }
    }

    fun getWebViewAuth() {
        viewModelScope.launch {
            runCatching {
                // The result is asserted non-null, so both a null result and a thrown exception
                // end in the onFailure branch, which sets hasAuthException.
                val webviewLogin = webviewServicesAdapter.fetchAuth()!!
                // Starts the rule fetch in its own coroutine before the tokens are stored; the two
                // complete independently.
                fetchUniversalLinkResolverRules()

                mutableViewState.update {
                    it.copy(
                        accessToken = webviewLogin.accessToken,
                        idToken = webviewLogin.idToken,
                        expiresAt = webviewLogin.expiresAt,
                        accountUUID = webviewLogin.accountUuid,
                        email = webviewLogin.accountEmail,
                        hasAuthException = false,
                        noAuth = false,
                    )
                }
            }.onFailure { mutableViewState.update { state -> state.copy(hasAuthException = true) } }
        }
    }

    /**
     * Each event is handled without suspending; any asynchronous work is launched in
     * viewModelScope.
     */
    override fun handleEvent(event: ZenWebviewViewEvent) {
        when (event) {
            WebPageOpened -> loadOrDisplayWebViewContent()
            WebPageContentVisible -> showErrorState()
            ClearWebViewErrors -> markContentLoaded()
            RefreshAuth -> getWebViewAuth()
            ResetViewState -> {
                // Clears the loader, progress, error and visibility, then restarts the loader
                // timer for the reload.
                resetViewState()
                loadOrDisplayWebViewContent()
            }

            is RecordBreadcrumbs -> {
                Log.d("ZenWebviewViewModel", "RecordBreadcrumbs: $event")
                errorReporting.recordBreadcrumb(
                    breadcrumb = "WebView loaded",
                    data = mapOf(
                        "loadedUrl" to event.loadedUrl.stripQueryParams(),
                        "lastKnownUrl" to event.lastKnownUrl.stripQueryParams()
                    )
                )
            }

            is NewPageStarted -> effectChannel.trySend(
                AuthenticateWebView(isZenUrl = event.url.isCompanyHost())
            )

            is LaunchExternalUri -> event.uri.launchView(event.context)
            is LaunchUri -> event.uri.openUri(event.context) {
                // The failure callback both shows the error in a banner and records it.
                effectChannel.trySend(ShowErrorBanner(it))
                errorReporting.recordException(it)
            }

            is WebPageErrorReceived -> {
                val error = WebViewError(
                    errorCode = event.errorCode,
                    description = event.errorDescription,
                    userAgent = event.userAgent
                ).specialized

                // Only errors on the root page become the screen's error state; errors on
                // sub-resources are kept as breadcrumbs.
                if (event.isRootPage) {
                    errorReporting.recordException(error)
                    setError(exception = error)
                } else {
                    errorReporting.recordBreadcrumb(error.message)
                }
            }

            is WebPageLoadingProgressChanged -> {
                // Progress is ignored while an error is shown, so a late progress event cannot
                // clear it, but visibility is still re-checked.
                if (mutableViewState.value.hasWebviewException.not()) {
                    setProgress(event.progress)
                }
                checkContentVisibility()
            }

            is DispatchDeepLink -> deepLinkState.value = event.link
            is DownloadDocument -> downloadDocument(event.context, event.mimeType, event.url)
        }
    }

    init {
        // Session hooks are registered and the deep-link watcher starts at construction; the
        // watcher runs for the lifetime of viewModelScope.
        sessionManager.addHooks(SessionCallback())
        watchDeepLinks()
    }
    /**
     * Links session lifecycle to this screen: onStart fetches auth, and onResume flags the state
     * as noAuth until a later successful auth fetch clears it.
     */
    private inner class SessionCallback : SessionStatusHooks {
        private val tag = "ZenWebView"
        override suspend fun onStart() {
            getWebViewAuth()
        }

        override suspend fun onResume() {
            mutableViewState.update { it.copy(noAuth = true) }
        }
    }
}
