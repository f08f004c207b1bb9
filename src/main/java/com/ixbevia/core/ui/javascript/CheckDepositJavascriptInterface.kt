/*
 * Exposes a JavaScript bridge and an injected script that defines
 * window.NativeApp.launchCheckDeposit. That function forwards its three arguments to the native
 * launchCheckDeposit, which passes them to the onLaunchCheckDeposit callback.
 */
package com.ixbevia.core.ui.javascript

import android.webkit.JavascriptInterface
import com.ixbevia.core.ui.composable.common.webview.JavascriptInterfaceBridge

class CheckDepositJavascriptInterface(
    private val onLaunchCheckDeposit: (String, String, String?) -> Unit,
) : JavascriptInterfaceBridge {

    override val interfaceName: String = "CheckDeposit"

    /**
     * The template reads interfaceName through getAccessToken while the object is being
     * constructed, so interfaceName must stay declared above script.
     */
    override val script: String = """
        (function(namespace) {
            namespace.launchCheckDeposit = function(unitAccountId, customerToken, redirectUrl) {
                ${getAccessToken()}.launchCheckDeposit(unitAccountId, customerToken, redirectUrl);
            };
        }( window.NativeApp = window.NativeApp || {} ));
    """

    fun getAccessToken(): String = interfaceName

    fun getIdToken(): String = script

    @JavascriptInterface
    fun launchCheckDeposit(unitAccountId: String, customerToken: String, redirectUrl: String?) {
        onLaunchCheckDeposit.invoke(unitAccountId, customerToken, redirectUrl)
    }
}
