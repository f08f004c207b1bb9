package co.ralsanix.un_components.core.ui.components.multipleCards

import co.ralsanix.un_components.common.models.UNCardData

/**
 * A no-operation (no-op) card handler for `setComponent`.
 *
 * This object represents an action for card data with no side effects.
 */
internal object SetComponentCardAction : (UNCardData) -> Unit {
    /**
     * The card is never read, so any UNCardData passed in is discarded.
     */
    override fun invoke(card: UNCardData) {}
}
