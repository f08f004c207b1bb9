package co.ralsanix.un_components.core.ui.components.card

/**
 * Shared no-op result callback used by unOnLoad.
 */
internal val UnOnLoadResultCallback: (Result<Any?>) -> Unit = { }
