package co.ralsanix.un_components.core.ui.components.card

import co.ralsanix.un_components.common.models.UNCardData

/**
 * Second shared no-op card callback used by setComponent.
 */
internal val SetComponentUpdateCallback: (UNCardData) -> Unit = { }
