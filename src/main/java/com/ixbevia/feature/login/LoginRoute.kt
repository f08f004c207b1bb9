/*
 * Defines the login feature's navigation addresses: two fixed screens, a web view route carrying a
 * url and title as path segments, and the login graph's base path. WithArgs encodes both values
 * into the pattern, and its companion reads them back from a back stack entry. The template's own
 * companion stands for the unfilled pattern when the destination is registered.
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

sealed class LoginRoute private constructor(override val id: String) : Addressable {
    public data object Login : LoginRoute("root")
    public data object SecondaryLogin : LoginRoute("secondary")
    /**
     * The private constructor limits instances to WithArgs and the companion, which share one
     * pattern id.
     */
    sealed class FormationWebViewTemplate private constructor() : LoginRoute("formation_web_view/{url}/{nav_title}") {
        public data class WithArgs(val url: String, val title: String): FormationWebViewTemplate() {
            /**
             * Fills both placeholders of the inherited path with the encoded values, and
             * fromBackStackEntry reverses this.
             */
            override fun resolvePath(parent: BasePath): String =
                super.resolvePath(parent).replace("{url}",
                    url.encodeBase64Url()
                ).replace("{nav_title}",
                    title.encodeBase64Url()
                )

            public companion object {
                public fun fromBackStackEntry(destination: NavBackStackEntry): WithArgs = run {
                    // A missing argument throws IllegalArgumentException with the given message. A
                    // null decode result throws the same through the bare requireNotNull.
                    val url = requireNotNull(destination.arguments?.getString("url")) {
                        "missing required arg 'url'"
                    }
                    val title = requireNotNull(destination.arguments?.getString("nav_title")) {
                        "missing required arg 'title'"
                    }
                    WithArgs(
                        url = requireNotNull(url.decodeBase64Utf8()),
                        title = requireNotNull(title.decodeBase64())
                    )
                }
            }

        }

        /**
         * Being an instance itself, the companion yields the unfilled pattern for registering the
         * destination, and arguments declares both placeholders as string arguments.
         */
        public companion object : FormationWebViewTemplate() {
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

    public class LoginGraph(parent: BasePath) : BasePath("login", parent) {
        public companion object {

            public val GRAPH_TYPE: Int = BasePath.ROOT_DEPTH
        }
    }

}
