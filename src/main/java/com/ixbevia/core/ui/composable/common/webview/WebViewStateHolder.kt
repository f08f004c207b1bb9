/*
 * Keeps a WebView's state as Compose state: the target url from the constructor, the last URL, the
 * loading and back-navigation flags, the live WebView and the page details. Of these members, only
 * reload acts on the WebView.
 */
package com.ixbevia.core.ui.composable.common.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/**
 * State for the WebView.
 */
@Stable
class WebViewStateHolder(url: String) {
	/**
	 * This is a plain field, not Compose state, so assigning it triggers no recomposition.
	 */
	var savedInstanceState: Bundle? = null

	private val lastUrlState = mutableStateOf(value = "")
	var lastUrl: String
		get() = lastUrlState.value
		set(value) {
			lastUrlState.value = value
		}

	private val isLoadingState = mutableStateOf(value = false)
	var isLoading: Boolean
		get() = isLoadingState.value
		set(value) {
			isLoadingState.value = value
		}

	private val webViewState = mutableStateOf<WebView?>(value = null)
	var webView: WebView?
		get() = webViewState.value
		set(value) {
			webViewState.value = value
		}

	private val urlState = mutableStateOf(value = url)
	var url: String
		get() = urlState.value
		set(value) {
			urlState.value = value
		}

	private val canGoBackState = mutableStateOf(value = false)
	var canGoBack: Boolean
		get() = canGoBackState.value
		set(value) {
			canGoBackState.value = value
		}

	/**
	 * The session values last loaded into the page.
	 */
	var authState: AuthState = AuthState()

	private val viewStateState = mutableStateOf(value = PageInfoState())
	var viewState: PageInfoState
		get() = viewStateState.value
		set(value) {
			viewStateState.value = value
		}

	/**
	 * Clears [lastUrl] and loads [url], or the WebView's current URL when [reloadCurrentPage] is set.
	 */
	fun reload(reloadCurrentPage: Boolean = false) {
		lastUrl = ""
		// When webView is null, nothing loads, but lastUrl has still been cleared. With
		// reloadCurrentPage set, the WebView's own url is used and url is the fallback when that
		// is null. For example, after navigating away from url, reload(true) reloads the current
		// page, while reload() returns to url.
		webView?.loadUrl(if (reloadCurrentPage) webView?.url ?: url else url)
	}
}
