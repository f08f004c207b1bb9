/*
 * Defines the navigation routes of the product details flow, each built from an id template with
 * {placeholders}. For each route, the companion object stands for the template and lists the
 * navArguments used to register it. WithArgs fills the placeholders into the path returned by the
 * base resolvePath. The web view URL goes through encodeBase64Url rather than being inserted raw.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.core.ui.utils.encodeBase64Url
import app.path.Addressable
import app.path.BasePath

sealed class ProductDetailsRoute(private val routeId: String) : Addressable {
    sealed class WebViewRoute : ProductDetailsRoute(
        "web_view/{url}?is_partner_url={is_partner_url}"
    ) {
        data class WithArgs(
            val url: String,
            val isPartnerUrl: Boolean
        ) : WebViewRoute() {
            override fun resolvePath(parent: BasePath): String {
                // Replaces placeholders in the path that super.resolvePath returns. For example,
                // isPartnerUrl = true turns {is_partner_url} into true.
                return super.resolvePath(parent)
                    .replace("{url}", url.encodeBase64Url())
                    .replace("{is_partner_url}", isPartnerUrl.toString())
            }
        }

        companion object : WebViewRoute() {
            val navArguments = listOf(
                navArgument("url") {
                    type = NavType.StringType
                },
                navArgument("is_partner_url") {
                    type = NavType.BoolType
                    // The default makes the query parameter optional when the route is entered
                    // without it.
                    defaultValue = false
                }
            )
        }
    }

    sealed class CheckoutRoute : ProductDetailsRoute(
        "checkout/{product_slug}/{pricing_uuid}"
    ) {
        /**
         * The constructor takes pricingUuid first, while the template puts product_slug first.
         * Callers must pass arguments by role, not by path order.
         */
        data class WithArgs(
            val pricingUuid: String,
            val productSlug: String
        ) : CheckoutRoute() {
            override fun resolvePath(parent: BasePath): String {
                return super.resolvePath(parent)
                    .replace("{pricing_uuid}", pricingUuid)
                    .replace("{product_slug}", productSlug)
            }
        }

        companion object : CheckoutRoute() {
            val navArguments = listOf(
                navArgument("pricing_uuid") {
                    type = NavType.StringType
                },
                navArgument("product_slug") {
                    type = NavType.StringType
                }
            )
        }
    }

    /**
     * Returns the raw template, placeholders included, so companion objects can register it as the
     * route pattern.
     */
    override val id: String
        get() = routeId
}
