package com.ixbevia.feature.products.productcheckout

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * What the product checkout screen tells its view model.
 */
sealed interface ProductCheckoutViewEvent

/** Loads the payment methods again (on retry, and on return while they are shown). */
data object WatchPaymentsEvent : ProductCheckoutViewEvent

/** A payment-method row was tapped: [value] is its index. */
data class UpdateFieldEvent(val value: Int) : ProductCheckoutViewEvent

/** The person asked for support; the checkout opens its FAQ. */
data class ContactSupportEvent(val source: String, val text: String) : ProductCheckoutViewEvent

/** A link in the consent text was tapped: [label] is the link's text. */
data class LinkClickedEvent(val url: String, val label: String) : ProductCheckoutViewEvent

/** The checkout was viewed; it records a view of the product. */
data object TrackViewEvent : ProductCheckoutViewEvent

/** A tap to track: the tapped element's text (or resource name) and style. */
data class AnalyticsEvent(val name: String, val value: ElementStyle) : ProductCheckoutViewEvent

/** The purchase button was tapped. */
data class ButtonClickEvent(val text: String, val style: ElementStyle) : ProductCheckoutViewEvent

/** The help button was tapped; the checkout opens the help page. */
data class HelpClickedEvent(val text: String, val style: ElementStyle) : ProductCheckoutViewEvent

/** The screen's name for [TrackViewEvent]. */
typealias ScreenViewedEvent = TrackViewEvent

/** The screen's name for the tap it tracks on the close icon: an [AnalyticsEvent]. */
typealias TrackCloseEvent = AnalyticsEvent

/** The screen hands its events to the view model under this name. */
fun ProductCheckoutViewModel.onViewEvent(event: ProductCheckoutViewEvent) = onEvent(event)
