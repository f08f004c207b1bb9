/*
 * Defines the CalsaNex feature's navigation destinations: a root screen and a product-details
 * route whose id holds two path placeholders. The ProductDetails companion stands for the route
 * with no arguments and declares two string nav arguments, each with an empty default. WithArgs
 * fills those placeholders when it builds a path and reads them back from a NavBackStackEntry.
 * CalsaNexGraph links these destinations to a BasePath under the "product_suite" host.
 */
package com.ixbevia.feature.calsanex.calsanex

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.core.ui.utils.toSnakeCase
import com.ixbevia.core.ui.utils.toTitleWords

sealed class CalsaNexDestination private constructor(override val id: String) : Addressable {
    companion object

    data object CalsaNex : CalsaNexDestination("root")

    sealed class ProductDetails private constructor() : CalsaNexDestination(
        id = "product_details/{product_name}/{product_slug}"
    ) {
        // The companion doubles as the argument-less destination and holds the route's nav arguments.
        companion object : ProductDetails() {
            val navArguments: List<NamedNavArgument> = listOf(
                navArgument("product_slug") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("product_name") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        }

        data class WithArgs(val productSlug: String, val productName: String) : ProductDetails() {
            companion object {
                /**
                 * Throws IllegalArgumentException if the arguments bundle is null or either key is
                 * absent. The name is passed through toTitleWords, which pairs with the
                 * toSnakeCase step in resolvePath.
                 */
                fun fromDestination(destination: NavBackStackEntry): WithArgs {
                    return WithArgs(productSlug = destination.arguments?.getString("product_slug")
                        ?: throw IllegalArgumentException("missing required arg 'product-slug'"),
                        productName = destination.arguments?.getString("product_name")
                            ?.toTitleWords() ?: throw IllegalArgumentException(
                            "missing required arg 'product-name'"
                        ))
                }
            }

            override fun resolvePath(parent: BasePath): String {
                // The slug is inserted unchanged and the name in snake case, so slug "abc" fills
                // {product_slug} with "abc".
                return super.resolvePath(parent).replace("{product_slug}", productSlug)
                    .replace("{product_name}", productName.toSnakeCase())
            }
        }
    }

    class CalsaNexGraph(parent: BasePath) : BasePath(
        hostId = "product_suite",
        parent = parent
    )
}
