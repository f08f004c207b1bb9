/*
 * Sealed set of card events: two cases carry the affected UNCard, and CardLoad wraps a
 * success-or-failure Result.
 */
package app.events

import co.ralsanix.un_components.common.models.card.UNCard

sealed class CardEvent {
    data class CardActivated(val card: UNCard) : CardEvent() {
        override fun toString() = "CardActivated(card=$card)"
    }

    data class CardStatusChanged(val card: UNCard) : CardEvent() {
        override fun toString() = "CardStatusChanged(card=$card)"
    }

    data class CardLoad(val onLoadResponse: Result<Any>) : CardEvent() {
        /**
         * Prints as OnLoad, the same label AccountLoad and LoadResult use.
         */
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }
}
