/*
 * Supplies one shared composable that fills a sheet for a navigation entry. It reads a boolean
 * partner flag and a Base64-encoded url from the entry's arguments, decodes the url as UTF-8 and
 * hands it to a remembered web view state inside a top-aligned column. The drag state is ignored,
 * and only the content padding reaches the web view wrapper.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.utils.decodeBase64Utf8

internal object ProductDetailsModalSingletons {
  // Sheet content: a grab bar above a web view showing the url from the entry's arguments.
  val modalContentLambda: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
    { navBackStackEntry, _, contentPadding ->
      val isPartnerUrl = navBackStackEntry.arguments?.getBoolean("is_partner_url") == true
      val base64UrlArg = navBackStackEntry.arguments?.getString("url")
      val url = base64UrlArg?.let { it.decodeBase64Utf8() } ?: ""
      Column(
        modifier =
          Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        SheetGrabBar()
        // A missing url argument gives an empty string here, and a missing partner flag counts as
        // false.
        ZenWebViewWrapper(
          state = rememberWebViewState(url),
          paddingValues = contentPadding,
          topBar = {
            WebViewTopBar(
              title =
                if (isPartnerUrl) {
                  ""
                } else {
                  // Partner urls pass an empty title, and all others pass null.
                  null
                },
            )
          },
        )
      }
    }
}
