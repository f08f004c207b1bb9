package com.ixbevia.feature.products.productcheckout

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.feature.checkout.ui.CheckoutDestination

/**
 * One-off effects of the product checkout, handled by [ProductCheckoutEffectCollector]. The
 * checkout's nav graph and its destinations are declared inside it too.
 */
sealed interface ProductCheckoutEffect {

    /** The checkout's nav graph, under the screen's parent path. */
    class Channel(parent: BasePath) : BasePath("product_checkout", parent) {
        fun route(): String = path
    }

    /** The checkout itself, the graph's start. */
    data object Main : Addressable {
        override val id: String = "checkout"

        fun route(parent: BasePath): String = resolvePath(parent)
    }

    /** The checkout's FAQ list. */
    data object Faq : Addressable {
        override val id: String = "faq"

        fun route(parent: BasePath): String = resolvePath(parent)
    }

    /** A web page inside the checkout; its address travels in the route, as in the checkout's. */
    data object WebView {
        /** The destination's route pattern. */
        fun route(parent: BasePath): String = CheckoutDestination.WebViewDestination.resolvePath(parent)

        /** The route that opens [url]. */
        fun route(parent: BasePath, url: String): String =
            CheckoutDestination.WebViewDestination.WithArgs(url).resolvePath(parent)

        fun arguments(): List<NamedNavArgument> = CheckoutDestination.WebViewDestination.arguments

        /** The address an entry of this destination shows. */
        fun url(backStackEntry: NavBackStackEntry): String =
            CheckoutDestination.WebViewDestination.WithArgs.fromEntry(backStackEntry).url
    }
}

/** Opens a destination of the checkout. */
data class NavigateEffect(private val target: CheckoutFAQEffect) : ProductCheckoutEffect {
    fun navigationTarget(): CheckoutFAQEffect = target
}

/** The purchase went through: a success banner, then the checkout ends. */
data class ShowSuccessBannerEffect(
    private val bannerTitle: String,
    private val bannerMessage: String,
) : ProductCheckoutEffect {
    fun title(): String = bannerTitle

    fun subTitle(): String = bannerMessage
}

/** The purchase failed for good: an error banner, then the checkout ends. */
data class ShowFailureBannerEffect(private val throwable: Throwable) : ProductCheckoutEffect {
    fun error(): Throwable = throwable
}

/** The purchase did not go through but may be tried again: a banner, and the checkout stays. */
data class ShowInfoBannerEffect(private val throwable: Throwable) : ProductCheckoutEffect {
    fun message(): Throwable = throwable
}

/** Asks for an app review after a purchase. */
data object RequestAppReviewEffect : ProductCheckoutEffect

/**
 * Where a [NavigateEffect] leads inside the checkout's graph.
 */
sealed interface CheckoutFAQEffect {
    fun toRoute(routeContext: BasePath): String

    /** The FAQ list, where contact support leads. */
    data object NavigateBack : CheckoutFAQEffect {
        override fun toRoute(routeContext: BasePath): String = ProductCheckoutEffect.Faq.route(routeContext)
    }

    sealed interface Link : CheckoutFAQEffect {
        /** A web page shown in the checkout's web view. */
        data class OpenUrl(val url: String) : Link {
            override fun toRoute(routeContext: BasePath): String =
                ProductCheckoutEffect.WebView.route(routeContext, url)
        }
    }
}
