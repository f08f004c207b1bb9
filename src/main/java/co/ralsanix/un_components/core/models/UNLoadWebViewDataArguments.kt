package co.ralsanix.un_components.core.models

import shared.FontSpec

/**
 * Interface defining the contract for data required to load the WebView.
 */
interface UNLoadWebViewDataArguments {
    /**
     * Only unitScriptUrl and customerToken are non-null; every other property may be absent.
     */
    val unitScriptUrl: String
    val fonts: Map<String, Array<FontSpec>>?
    val theme: String?
    val language: String?
    val customerToken: String
    val componentData: UNWebComponentData?
}
