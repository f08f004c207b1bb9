package compliance.modal

import P1.r_2
import P1.s_2
import P1.t0_2
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class ScreenRoute(
    override val id: String,
): Addressable {

    sealed class WebViewRoute : ScreenRoute("web_view/{url}") {
        /**
         * The companion is itself a route whose resolved path keeps {url} unreplaced and serves as
         * the registered pattern.
         */
        companion object : WebViewRoute() {
            val defaultArguments: List<r_2> = listOf(
                s_2.a("url") { it.d(t0_2.StringType) },
            )
        }

        data class WithArgs(
            private val url: String
        ) : WebViewRoute() {

            // The URL is carried encoded inside the route path.
            override fun resolvePath(parent: BasePath): String {
                // URL-safe Base64 contains no slash, so the whole URL stays in one path segment.
                return super.resolvePath(parent)
                    .replace("{url}", encodeBase64Url(url))
            }
        }
    }
}
