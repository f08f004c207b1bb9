/*
 * Card-list events: a load outcome wrapped in Result, or a click on a single card.
 */
package app.events

import co.ralsanix.un_components.common.models.card.UNCard

sealed class CardListEvent {
    data class OnLoad(val onLoadResult: Result<Any?>) : CardListEvent()
    data class OnCardClicked(val card: UNCard) : CardListEvent()
}
