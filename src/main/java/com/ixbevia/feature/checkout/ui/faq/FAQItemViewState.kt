/*
 * Display state for one FAQ entry; footnote is optional, and each entry starts collapsed.
 */
package com.ixbevia.feature.checkout.ui.faq

data class FAQItemViewState(
    val question: String,
    val answer: String,
    val footnote: String? = null,
    val isExpanded: Boolean = false,
)
