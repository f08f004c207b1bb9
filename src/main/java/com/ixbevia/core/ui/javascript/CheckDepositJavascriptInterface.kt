package com.ixbevia.core.ui.javascript

import android.webkit.JavascriptInterface
import com.ixbevia.core.ui.composable.common.webview.WebviewTokens

class CheckDepositJavascriptInterface(
    private val onLaunchCheckDeposit: (String, String, String?) -> Unit,
) : WebviewTokens {

    private val interfaceName: String = "CheckDeposit"

    /**
     * Defines NativeApp.launchCheckDeposit, creating window.NativeApp if absent, and forwards all
     * three arguments to the bridge named by getAccessToken().
     */
    private val script: String = """
        (function(namespace) {
            namespace.launchCheckDeposit = function(unitAccountId, customerToken, redirectUrl) {
                ${getAccessToken()}.launchCheckDeposit(unitAccountId, customerToken, redirectUrl);
            };
        }( window.NativeApp = window.NativeApp || {} ));
    """

    override fun getAccessToken(): String = interfaceName

    override fun getIdToken(): String = script

    /**
     * Passes the arguments through unchanged; redirectUrl is the only one the callback accepts as
     * null.
     */
    @JavascriptInterface
    fun launchCheckDeposit(unitAccountId: String, customerToken: String, redirectUrl: String?) {
        onLaunchCheckDeposit.invoke(unitAccountId, customerToken, redirectUrl)
    }
}
