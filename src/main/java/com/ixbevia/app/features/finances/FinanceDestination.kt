/*
 * Defines the finance feature's navigation routes as a sealed hierarchy of Addressable ids. Plain
 * screens are fixed-id objects. The web view has one route template: its companion declares the
 * arguments, and WithArgs fills the template when navigating and rebuilds itself from a back stack
 * entry on arrival.
 */
package com.ixbevia.app.features.finances

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class FinanceDestination(override val id: String) : Addressable {

    /**
     * toString returns a display label rather than the id, so printing a destination shows the
     * label.
     */
    data object RootDestination : FinanceDestination("root") {
        override fun toString(): String = "Finances"
    }

    data object BankingDestination : FinanceDestination("banking") {
        override fun toString(): String = "Banking"
    }

    data object ExpenseListDestination : FinanceDestination("expense_list") {
        override fun toString(): String = "ExpenseList"
    }

    /**
     * Every WebViewDestination shares this one id with {url} and {webview_screen} placeholders, so
     * the pattern and each concrete route refer to the same destination.
     */
    sealed class WebViewDestination : FinanceDestination(
        id = "zen_web_view/{url}/{webview_screen}"
    ) {
        data class WithArgs(
            val url: String,
            val webViewScreen: String
        ) : WebViewDestination() {

            /**
             * The URL is Base64url-encoded, so characters such as / or ? cannot split it into
             * extra path segments. webViewScreen is inserted as given.
             */
            override fun resolvePath(parent: BasePath): String =
                super.resolvePath(parent)
                    .replace("{url}", url.encodeBase64Url())
                    .replace("{webview_screen}", webViewScreen)

            companion object {
                // Reverses resolvePath by reading both string arguments and decoding the URL. A
                // missing argument, or a failed decode, throws IllegalArgumentException.
                fun fromDestination(destination: NavBackStackEntry): WithArgs {
                    val url = requireNotNull(
                        destination.arguments?.getString("url")
                    ) { "missing required arg 'url'" }
                    val webViewScreen = requireNotNull(
                        destination.arguments?.getString("webview_screen")
                    ) { "missing required arg 'webview_screen'" }
                    return WithArgs(
                        url = requireNotNull(url.decodeBase64Utf8()),
                        webViewScreen = webViewScreen
                    )
                }
            }
        }

        // The route pattern itself, carrying the navigation arguments it declares
        companion object : WebViewDestination() {
            /**
             * These names must match the placeholders in the id and the keys read in
             * fromDestination, or the arguments arrive missing.
             */
            val navArguments: List<NamedNavArgument> = listOf(
                navArgument("url") {
                    type = NavType.StringType
                },
                navArgument("webview_screen") {
                    type = NavType.StringType
                }
            )
        }
    }

    class FinancesDestination(
        parent: BasePath
    ) : BasePath(
        "finances",
        parent
    ) {
        companion object {
            @JvmField
            val stableVersion: Int = BasePath.ROOT_DEPTH
        }
    }
}
