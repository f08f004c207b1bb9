/*
 * Holds mutable settings for a multiple-cards view behind MultipleCardsState. Each property has a
 * setter that assigns it and returns this same instance through apply, so a chain of calls changes
 * one object instead of making copies.
 */
package app.ui.settings

import app.settings.model.MultipleCardsState
import co.ralsanix.un_components.common.models.multipleCards.UNMultipleCardsComponentPaginationType

class MultipleCardsOptions : MultipleCardsState {
    /**
     * Null leaves the per-page count unset, which is different from any number.
     */
    override var cardsPerPage: Int? = null
    override var disableCardClick: Boolean = false
    override var hideBackToTop: Boolean = false
    override var hideTitle: Boolean = false
    override var paginationType: UNMultipleCardsComponentPaginationType = UNMultipleCardsComponentPaginationType.InfiniteScroll
    /**
     * Null means no filter text has been given.
     */
    override var queryFilter: String? = null

    fun cardsPerPage(cardsPerPage: Int?) = apply { this.cardsPerPage = cardsPerPage }
    fun disableCardClick(disableCardClick: Boolean) = apply { this.disableCardClick = disableCardClick }
    fun hideBackToTop(hideBackToTop: Boolean) = apply { this.hideBackToTop = hideBackToTop }
    fun hideTitle(hideTitle: Boolean) = apply { this.hideTitle = hideTitle }
    fun paginationType(paginationType: UNMultipleCardsComponentPaginationType) = apply { this.paginationType = paginationType }
    fun queryFilter(queryFilter: String?) = apply { this.queryFilter = queryFilter }
}
