package com.ixbevia.core.ui.composable.common.webview

/**
 * A native object a web page can call: added to the WebView under [interfaceName], with [script]
 * run on each company page to expose it to the page.
 */
interface JavascriptInterfaceBridge {
    val interfaceName: String
    val script: String
}
