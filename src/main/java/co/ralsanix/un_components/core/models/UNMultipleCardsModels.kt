/*
 * Holds an optional API response wrapping a list of cards, and an optional error list.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.card.UNCard
import shared.ApiResponse

data class UNMultipleCardsModels (
    internal val cardsResult: ApiResponse<List<UNCard>>? = null,
    internal val errors: ArrayList<Any>? = null
)
