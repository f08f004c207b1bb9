/*
 * Defines navigation routes as a sealed hierarchy keyed by string ids. The web-view companion
 * supplies the pattern and its single string argument for graph registration, while WithArgs
 * builds a concrete path for one address.
 */
package compliance.modal

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class ScreenRoute(
    override val id: String,
): Addressable {

    sealed class WebViewRoute : ScreenRoute("web_view/{url}") {
        companion object : WebViewRoute() {
            val defaultArguments: List<NamedNavArgument> = listOf(
                navArgument("url") { type = NavType.StringType },
            )
        }

        data class WithArgs(
            private val url: String
        ) : WebViewRoute() {

            // The URL is carried encoded inside the route path.
            override fun resolvePath(parent: BasePath): String {
                // Replacing the {url} placeholder in the parent-resolved path gives a path
                // matching the pattern registered from the companion.
                return super.resolvePath(parent)
                    .replace("{url}", url.encodeBase64Url())
            }
        }
    }
}
