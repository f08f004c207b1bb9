package co.ralsanix.un_components.core.ui.components.card

import co.ralsanix.un_components.common.models.UNCardData

/**
 * Shared no-op default for the card-activated callback.
 */
internal val OnCardActivatedCallback: (UNCardData) -> Unit = { }
