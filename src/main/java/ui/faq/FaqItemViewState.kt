/*
 * Immutable view state for one FAQ entry. The secondary constructor copies a ProductFaq's question
 * and answer and starts collapsed.
 */
package ui.faq

import app.product.ProductFaq

data class FaqItemViewState(
        val question: String,
        val answer: String,
        val isExpanded: Boolean
) {
    constructor(productFaq: ProductFaq) : this(
            productFaq.question,
            productFaq.answer,
            false,
    )
}
