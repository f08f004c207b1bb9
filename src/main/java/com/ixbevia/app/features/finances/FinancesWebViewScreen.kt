/*
 * Shows a URL in a web view whose top bar carries the given title and a back arrow. The web view
 * state comes from rememberWebViewState for the url. The back button only calls onBackPressed, so
 * the caller decides what going back means. contentPadding is passed straight to the wrapper, and
 * the button's test tag lets UI tests find it.
 */
package com.ixbevia.app.features.finances

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState

@Composable
internal fun FinancesWebViewScreen(
  url: String,
  webViewTitle: String,
  contentPadding: PaddingValues,
  onBackPressed: () -> Unit,
) {
  val webViewState = rememberWebViewState(url)
  ZenWebViewWrapper(
    state = webViewState,
    paddingValues = contentPadding,
    topBar = {
      WebViewTopBar(
        title = webViewTitle,
        backButtonLambda = {
          IconButton(
            onClick = { onBackPressed() },
            modifier = Modifier
              .testTag("zen_web_view/button_back"),
          ) {
            Icon(
              imageVector = Icons.Filled.ArrowBack,
              contentDescription = null,
            )
          }
        }
      )
    },
  )
}
