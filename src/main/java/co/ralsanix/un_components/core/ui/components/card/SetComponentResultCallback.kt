package co.ralsanix.un_components.core.ui.components.card

/**
 * Shared no-op result callback used by setComponent.
 */
internal val SetComponentResultCallback: (Result<Any?>) -> Unit = { }
