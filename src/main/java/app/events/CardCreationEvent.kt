/*
 * Card-creation events: one carries the newly created card, the other a load outcome wrapped in
 * Result.
 */
package app.events

import co.ralsanix.un_components.common.models.card.UNCard

sealed class CardCreationEvent {
    data class OnCardCreated(val card: UNCard) : CardCreationEvent()

    data class OnLoad(val onLoadResponse: Result<Any?>) : CardCreationEvent()
}
