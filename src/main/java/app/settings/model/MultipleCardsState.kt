/*
 * Mutable settings for a multiple-cards component: hide flags, a card-click switch, the pagination
 * type, and an optional page size and query filter.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.multipleCards.UNMultipleCardsComponentPaginationType

interface MultipleCardsState {
    var hideTitle: Boolean
    var hideBackToTop: Boolean
    var disableCardClick: Boolean
    var paginationType: UNMultipleCardsComponentPaginationType
    var cardsPerPage: Int?
    var queryFilter: String?
}
