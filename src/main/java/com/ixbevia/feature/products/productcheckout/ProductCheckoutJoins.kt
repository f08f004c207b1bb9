package com.ixbevia.feature.products.productcheckout

// The names the product checkout reads built classes by: extensions and aliases on the app's own
// types, visible to the checkout's files without imports.

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import app.checkout.model.PaymentMethod
import app.checkout.model.PaymentMethods
import app.design.theme.ZbShapes
import app.net.uri.withPath
import app.typography.TypographyStyles
import appreview.AppReviewModalViewManager
import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.feature.checkout.ui.PaymentMethodViewState
import config.AppEnvironment

/** The app's error classifier, under the name the checkout reads it by. */
internal typealias ErrorClassifier = errorlevels.ErrorClassifier

/**
 * Whether [throwable] ends the checkout: anything not marked retryable. A retryable error leaves
 * the checkout open so that the purchase can be tried again.
 */
internal fun errorlevels.ErrorClassifier.isFailure(throwable: Throwable): Boolean =
    (throwable as? ZBError)?.isRetryable != true

/** The web app's addresses the checkout reads by key ([config.ConfigKeys]: a path on the web app). */
internal class ProductConfigProvider(private val environment: AppEnvironment) {
    fun get(key: String): String = environment.withPath(key)
}

internal val AppEnvironment.configProvider: ProductConfigProvider
    get() = ProductConfigProvider(this)

/** The payment method a checkout is submitted with unless another is chosen: the default. */
internal val PaymentMethods.selectedPayment: PaymentMethod?
    get() = paymentMethods.firstOrNull { it.id == defaultMethodId }

internal val PaymentMethods.items: List<PaymentMethod>
    get() = paymentMethods

/** How a payment method is listed, e.g. "Credit •••• 4242". */
internal val PaymentMethod.label: String
    get() = PaymentMethodViewState(this).getMaskedSummary()

/** Opens [route] (a route of the checkout's own graph). */
internal fun NavController.W(route: String) = navigate(route)

/** Asks for an app review, from [source]. */
internal fun AppReviewModalViewManager.requestReview(context: Context, source: AppReviewSource) =
    show(context, source)

/** The design system's text styles under the names the checkout uses. */
internal val TypographyStyles.title: TextStyle
    get() = titleSmall

internal val TypographyStyles.headline: TextStyle
    get() = headlineSmall

internal val TypographyStyles.subtitle: TextStyle
    get() = titleMedium

internal val TypographyStyles.body: TextStyle
    get() = bodyMedium

internal val ZbShapes.medium: RoundedCornerShape
    get() = roundedMedium
