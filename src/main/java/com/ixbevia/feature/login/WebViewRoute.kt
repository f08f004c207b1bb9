/*
 * Defines the route of the web view shown in the login modal sheet, carrying a url and a title as
 * encoded path segments. WithArgs fills the pattern for navigation, and its companion decodes the
 * values from a back stack entry. The template's companion is itself a template instance, and it
 * supplies the unfilled pattern and argument list that LoginModalNavHost registers.
 */
package com.ixbevia.feature.login

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.decodeBase64
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.encodeBase64
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class WebViewRoute private constructor(override val id: String) :
    Addressable {
    /**
     * Only WithArgs and the companion can extend this, so every instance shares the zen_web_view
     * pattern id.
     */
    sealed class WebViewTemplate private constructor() :
        WebViewRoute("zen_web_view/{url}/{nav_title}") {
        public data class WithArgs(val url: String, val title: String) :
            WebViewTemplate() {
            /**
             * Replaces each placeholder in the inherited path with the encodeBase64Url form of its
             * value. The path matches the registered destination only when built from the same
             * parent.
             */
            override fun resolvePath(parent: BasePath): String =
                super.resolvePath(parent).replace("{url}", url.encodeBase64Url())
                    .replace("{nav_title}", title.encodeBase64Url())

            public companion object {
                public fun fromBackStackEntry(destination: NavBackStackEntry):
                    WithArgs = run {
                    // A missing argument throws IllegalArgumentException with the given message.
                    val url = requireNotNull(destination.arguments?.getString("url")) {
                        "missing required arg 'url'"
                    }
                    val title = requireNotNull(destination.arguments?.getString("nav_title")) {
                        "missing required arg 'title'"
                    }
                    // Decoding mirrors resolvePath, with both values read back as UTF-8. A null decode
                    // result throws IllegalArgumentException.
                    WithArgs(
                        url = requireNotNull(url.decodeBase64Utf8()),
                        title = requireNotNull(title.decodeBase64Utf8()),
                    )
                }
            }
        }

        public companion object : WebViewTemplate() {
            /**
             * The names match the placeholders and the keys read in fromBackStackEntry, so the
             * path segments land in the entry's arguments as strings.
             */
            public val arguments: List<NamedNavArgument> = listOf(
                navArgument("url") {
                    type = NavType.StringType
                },
                navArgument("nav_title") {
                    type = NavType.StringType
                }
            )
        }
    }
}
