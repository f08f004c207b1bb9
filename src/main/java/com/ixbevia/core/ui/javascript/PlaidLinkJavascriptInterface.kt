/*
 * Injects window.NativeApp.initPlaidLink and initPlaidRelink, which call the matching native
 * methods on the object registered under interfaceName. Both native methods end in the single
 * onInitPlaidLink callback.
 */
package com.ixbevia.core.ui.javascript

import android.webkit.JavascriptInterface
import com.ixbevia.core.ui.composable.common.webview.JavascriptInterfaceBridge

class PlaidLinkJavascriptInterface(
    private val onInitPlaidLink: (String?, String, String?) -> Unit,
) : JavascriptInterfaceBridge {

    override val interfaceName: String = "Android"

    /**
     * interfaceName is read during construction, so it must stay declared above this template.
     */
    override val script: String = """
        (function(namespace) {
            namespace.initPlaidLink = function(redirectUrl, unitAccountId) {
                ${getAccessToken()}.initPlaidLink(redirectUrl, unitAccountId);
            };
            namespace.initPlaidRelink = function(redirectUrl, unitAccountId, counterpartyId) {
                ${getAccessToken()}.initPlaidRelink(redirectUrl, unitAccountId, counterpartyId);
            };
        }( window.NativeApp = window.NativeApp || {} ));
    """

    fun getAccessToken(): String = interfaceName

    fun getIdToken(): String = script

    /**
     * A plain link passes null as the third argument, so the callback tells a link from a relink
     * by whether counterpartyId is null.
     */
    @JavascriptInterface
    fun initPlaidLink(redirectUrl: String?, unitAccountId: String) {
        onInitPlaidLink.invoke(redirectUrl, unitAccountId, null)
    }

    @JavascriptInterface
    fun initPlaidRelink(redirectUrl: String?, unitAccountId: String, counterpartyId: String) {
        onInitPlaidLink.invoke(redirectUrl, unitAccountId, counterpartyId)
    }
}
