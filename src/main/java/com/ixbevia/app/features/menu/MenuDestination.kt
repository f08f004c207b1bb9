/*
 * Defines the menu feature's navigation destinations as a sealed hierarchy of Addressable ids,
 * nested under a BasePath whose host id is menu. Screens without arguments are data objects with
 * fixed ids. Screens that take arguments use a sealed class whose companion object is itself a
 * destination: it holds the route template with brace placeholders and exposes the matching
 * navArgument list. Each WithArgs subclass fills those placeholders in resolvePath after the base
 * resolution, so concrete routes come from WithArgs while the companion describes the pattern.
 * Product details also rebuild their arguments from a NavBackStackEntry.
 */
package com.ixbevia.app.features.menu

import app.path.Addressable
import app.path.BasePath
import com.ixbevia.core.ui.utils.encodeBase64Url
import com.ixbevia.core.ui.utils.toSnakeCase
import com.ixbevia.core.ui.utils.toTitleWords
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Destinations for the menu feature navigation.
 */
internal sealed class MenuDestination(override val id: String) : Addressable {
    /** Menu overview screen */
    data object Menu : MenuDestination("root")

    /** Get Help screen */
    data object GetHelp : MenuDestination("get_help")

    /** Document Center screen */
    data object DocumentCenter : MenuDestination("document_center")

    /** Formation Tracker screen */
    data object FormationTracker : MenuDestination("formation_tracker")

    /** What's New screen */
    data object WhatsNew : MenuDestination("whats_new")

    /**
     * The id combines a path with a query placeholder, so product_code is an optional query
     * argument rather than a path segment.
     */
    sealed class CalsaNexDestination :
        MenuDestination("product_suite?product_code={product_code}") {
        /**
         * The companion is an instance of this destination carrying the raw template id, so the
         * pattern and its arguments are available without building a WithArgs.
         */
        companion object : CalsaNexDestination() {
            private val navArguments = listOf(
                navArgument(name = "product_code") {
                    type = NavType.StringType
                    // An empty default lets the route resolve when no product code is passed.
                    defaultValue = ""
                }
            )

            val arguments: List<NamedNavArgument>
                get() = navArguments
        }

        /** Product Suite screen */
        data class WithArgs(
            val productCode: String = ""
        ) : CalsaNexDestination() {
            /**
             * Replaces the {product_code} token in the base-resolved path with productCode; with
             * the default empty code the result ends in product_code= with no value.
             */
            override fun resolvePath(parent: BasePath): String {
                return super.resolvePath(parent)
                    .replace("{product_code}", productCode)
            }
        }
    }

    sealed class ProductDetailsDestination :
        MenuDestination("product_details/{product_name}/{product_slug}") {
        companion object : ProductDetailsDestination() {
            /**
             * Listed in a different order from the path placeholders, which is harmless because
             * navigation arguments are matched by name.
             */
            private val navArguments = listOf(
                navArgument(name = "product_slug") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument(name = "product_name") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )

            val arguments: List<NamedNavArgument>
                get() = navArguments
        }

        /** Product Details screen */
        data class WithArgs(
            val productSlug: String,
            val productName: String
        ) : ProductDetailsDestination() {
            /**
             * The slug is inserted unchanged, while the name is passed through toSnakeCase before
             * filling {product_name}.
             */
            override fun resolvePath(parent: BasePath): String {
                return super.resolvePath(parent)
                    .replace("{product_slug}", productSlug)
                    .replace("{product_name}", productName.toSnakeCase())
            }

            companion object {
                /**
                 * Rebuilds WithArgs from the entry's argument bundle, applying toTitleWords to the
                 * stored name; throws IllegalArgumentException when the bundle is null or either
                 * key holds no string.
                 */
                fun fromBackStackEntry(destination: NavBackStackEntry): WithArgs {
                    return WithArgs(
                        productSlug = destination.arguments?.getString("product_slug")
                            ?: throw IllegalArgumentException("missing required arg 'product-slug'"),
                        productName = destination.arguments?.getString("product_name")
                            ?.toTitleWords()
                            ?: throw IllegalArgumentException("missing required arg 'product-name'")
                    )
                }
            }
        }
    }

    sealed class ZenWebViewDestination :
        MenuDestination("zen_web_view/{url}") {
        companion object : ZenWebViewDestination() {
            /**
             * url has no default value, so this route needs it supplied every time.
             */
            private val navArguments = listOf(
                navArgument(name = "url") {
                    type = NavType.StringType
                }
            )

            val arguments: List<NamedNavArgument>
                get() = navArguments
        }

        /** Zen Web View screen */
        data class WithArgs(
            val url: String
        ) : ZenWebViewDestination() {
            /**
             * The url is Base64-URL encoded first, because the raw URL's slashes and query
             * characters would otherwise break the single {url} path segment.
             */
            override fun resolvePath(parent: BasePath): String {
                return super.resolvePath(parent)
                    .replace("{url}", url.encodeBase64Url())
            }
        }
    }

    /**
     * Base graph destination for the menu feature.
     * All MenuDestination screens are nested under this base path.
     */
    class MenuGraphDestination(
        parent: BasePath
    ) : BasePath(
        hostId = "menu",
        parent = parent
    ) {
        /**
         * Default depth: ROOT_DEPTH
         */
        companion object {
            const val DEFAULT_TYPE: Int = ROOT_DEPTH
        }
    }
}
