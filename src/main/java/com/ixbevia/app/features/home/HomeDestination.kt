/*
 * Defines the home feature's navigation targets and how a business context travels through the tab
 * route's path. The tab route template has two placeholders. The no-argument companion declares
 * both as string arguments so the route can be registered, and WithArgs fills them with
 * Base64-URL-encoded values when it builds a path. On arrival, fromDestination reads the same two
 * arguments from the back stack entry and decodes them, so the encoding and decoding must stay
 * paired.
 */
package com.ixbevia.app.features.home

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import businesscontext.BusinessContext
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.encodeBase64Url

sealed class HomeDestination(override val id: String) : Addressable {
    data object Loading : HomeDestination("loading")

    class HomeRoute(
        parent: BasePath,
    ) : BasePath("home", parent)

    sealed class TabNavigationRoute : HomeDestination("tab_navigation/{business_uuid}/{business_name}") {
        companion object NoArgs : TabNavigationRoute() {
            val navArguments: List<NamedNavArgument> = listOf(
                navArgument("business_uuid") {
                    type = NavType.StringType
                },
                navArgument("business_name") {
                    type = NavType.StringType
                },
            )
        }

        data class WithArgs(
            val businessContext: BusinessContext,
        ) : TabNavigationRoute() {
            /**
             * Encoding keeps characters in the uuid or name, such as slashes, from breaking the
             * route path.
             */
            override fun resolvePath(parent: BasePath): String = super.resolvePath(parent)
                .replace("{business_uuid}", businessContext.uuid.encodeBase64Url())
                .replace("{business_name}", businessContext.name.encodeBase64Url())

            companion object {
                // Throws IllegalArgumentException if the arguments are absent or either key is
                // missing, and decodes each value before building the context.
                fun fromDestination(destination: NavBackStackEntry): WithArgs = WithArgs(
                    businessContext = BusinessContext(
                        uuid = destination.arguments
                            ?.getString("business_uuid")
                            ?.let { it.decodeBase64Utf8() } ?: throw IllegalArgumentException("missing required arg 'business-uuid'"),
                        name = destination.arguments
                            ?.getString("business_name")
                            ?.let { it.decodeBase64Utf8() } ?: throw IllegalArgumentException("missing required arg 'business-name'"),
                    ),
                )
            }
        }
    }
}
