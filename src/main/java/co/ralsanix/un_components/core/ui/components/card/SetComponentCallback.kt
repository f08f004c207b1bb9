package co.ralsanix.un_components.core.ui.components.card

import co.ralsanix.un_components.common.models.UNCardData

/**
 * Shared no-op card callback used by setComponent.
 */
internal val SetComponentCallback: (UNCardData) -> Unit = { }
