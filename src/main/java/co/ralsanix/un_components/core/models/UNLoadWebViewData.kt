package co.ralsanix.un_components.core.models

import shared.FontSpec

/**
 * Concrete class implementing the contract for loading data into the WebView.
 * @property unitScriptUrl The Unit script URL.
 * @property fonts Font entries by key.
 * @property theme Theme.
 * @property language UI language.
 * @property customerToken Customer token.
 * @property componentData Data specific to the component being loaded.
 */
data class UNLoadWebViewData(
    override val unitScriptUrl: String,
    override val fonts: Map<String, Array<FontSpec>>?,
    override val theme: String?,
    override val language: String?,
    override val customerToken: String,
    override val componentData: UNWebComponentData?
) : UNLoadWebViewDataArguments
