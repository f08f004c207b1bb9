/*
 * Navigation destinations for the checkout feature, each with a route id. The web view destination
 * puts its url into the path by encoding it in place of the {url} placeholder. fromEntry reverses
 * this: it reads the "url" string argument from a back stack entry and decodes it. The companion
 * object declares that argument for registering the route.
 */
package com.ixbevia.feature.checkout.ui

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class CheckoutDestination(override val id: String) : Addressable {

  data object Checkout : CheckoutDestination(id = "checkout")

  data object CheckoutFaq : CheckoutDestination(id = "checkout_faq")

  // The url argument is encoded into the path and decoded again when read back
  sealed class WebViewDestination : CheckoutDestination(id = "webview/{url}") {

    data class WithArgs(
      val url: String
    ) : WebViewDestination() {

      override fun resolvePath(parent: BasePath): String {
        // The encoded form is exactly what fromEntry later decodes, so the two must use matching
        // encode and decode functions.
        return super.resolvePath(parent).replace("{url}", url.encodeBase64Url())
      }

      companion object {
        fun fromEntry(destination: NavBackStackEntry): WithArgs {
          val url: String = destination.arguments?.getString("url")
            ?: throw IllegalArgumentException("missing required arg 'url'")
          // Both a missing argument and a failed decode throw IllegalArgumentException, since
          // requireNotNull throws that type on null.
          return WithArgs(requireNotNull(url.decodeBase64Utf8()))
        }
      }
    }

    /**
     * The companion is itself a WebViewDestination with the raw "webview/{url}" template, so it
     * can stand for the route pattern while WithArgs builds concrete paths.
     */
    companion object : WebViewDestination() {
      val arguments: List<NamedNavArgument> = listOf(
        navArgument(name = "url") {
          type = NavType.StringType
        }
      )
    }
  }

  /**
   * Nested graph whose path segment "checkout" sits under the given parent path.
   */
  class CheckoutNavGraph(parent: BasePath) : BasePath("checkout", parent)
}
