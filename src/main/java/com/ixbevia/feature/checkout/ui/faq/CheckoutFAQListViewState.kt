/*
 * Screen state: FAQ items, a loading flag and the last load error, empty and idle by default.
 */
package com.ixbevia.feature.checkout.ui.faq

internal data class CheckoutFAQListViewState(
  val faqs: List<FAQItemViewState> = emptyList(),
  val isLoading: Boolean = false,
  val error: Throwable? = null
)
