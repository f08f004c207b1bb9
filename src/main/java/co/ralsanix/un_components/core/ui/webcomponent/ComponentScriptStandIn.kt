package co.ralsanix.un_components.core.ui.webcomponent

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The components' script (EnvironmentUrls: components.js, components-mock.js) can't be had here:
 * the web view is given the local stand-in assets/un-components.js in its place.
 */
internal class ComponentScriptStandIn(private val context: Context) : WebViewClient() {
  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
    if (isComponentScript(request?.url?.toString())) {
      WebResourceResponse("application/javascript", "utf-8", context.assets.open(STAND_IN))
    } else {
      null
    }

  companion object {
    const val STAND_IN = "un-components.js"

    fun isComponentScript(url: String?): Boolean =
      url != null && url.substringAfterLast('/').matches(Regex("components(-mock)?\\.js"))
  }
}
