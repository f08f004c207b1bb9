package co.ralsanix.un_components.core.ui.components.multipleCards

import co.ralsanix.un_components.common.models.UNCardData

/**
 * A no-operation (no-op) card handler for `onCardClicked`.
 *
 * This object represents an action for a clicked card with no side effects.
 */
internal object OnCardClickedCardAction : (UNCardData) -> Unit {
    /**
     * The card is ignored, and any state added here would be shared by every caller.
     */
    override fun invoke(card: UNCardData) {}
}
