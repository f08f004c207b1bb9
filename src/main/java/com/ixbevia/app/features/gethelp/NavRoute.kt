/*
 * Declares the get-help navigation routes: a root route, a get_help path node under a parent, and
 * a web view route whose {url} placeholder is replaced with the encoded url when its path is
 * resolved.
 */
package com.ixbevia.app.features.gethelp

import app.path.Addressable
import app.path.BasePath
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.encodeBase64Url

sealed class NavRoute(override val id: String) : Addressable {

    data object RootRoute : NavRoute("root") {
        override fun toString(): String = "GetHelp"
    }

    class GetHelpRoute(parent: BasePath) : BasePath("get_help", parent) {
        companion object {
            const val typeId: Int = ROOT_DEPTH
        }
    }

    /**
     * The private constructor means only the companion and WebViewWithUrl can be instances.
     */
    sealed class WebViewRoute private constructor() : NavRoute("zen_web_view/{url}") {

        // The route without a filled-in url; also declares the route's arguments.
        companion object WebViewNoArgs : WebViewRoute() {
            val navArguments = listOf(
                navArgument("url") { type = NavType.StringType }
            )
        }

        data class WebViewWithUrl(private val url: String) : WebViewRoute() {
            override fun resolvePath(parent: BasePath): String {
                // Every literal {url} in the inherited path is replaced, case-sensitively.
                return super.resolvePath(parent)
                    .replace("{url}", url.encodeBase64Url(), ignoreCase = false)
            }

            override fun toString(): String = "WithArgs(url=$url)"
        }
    }

}
