package co.ralsanix.un_components.core.ui.components.card

import co.ralsanix.un_components.common.models.UNCardData

/**
 * Shared no-op default for the card-status-changed callback.
 */
internal val OnCardStatusChangedCallback: (UNCardData) -> Unit = { }
