/*
 * Turns a page's window.NativeApp.onFunnelCompleted call into a native action. The injected script
 * calls onFunnelCompleted on the object registered under interfaceName, which then runs
 * onFunnelCompletedAction in the supplied coroutine scope.
 */
package com.ixbevia.core.ui.javascript

import android.util.Log
import android.webkit.JavascriptInterface
import com.ixbevia.core.ui.composable.common.webview.JavascriptInterfaceBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FunnelCompletedJavascriptInterface(
    private val onFunnelCompletedAction: () -> Unit,
    private val scope: CoroutineScope,
) : JavascriptInterfaceBridge {

    override val interfaceName: String = "Android"

    /**
     * interfaceName is read while this template is built at construction, so it must stay declared
     * above script.
     */
    override val script: String = """
        (function(namespace) {
            namespace.onFunnelCompleted = function() {
                window.${getAccessToken()}.onFunnelCompleted();
            };
        }(window.NativeApp = window.NativeApp || {}));
    """.trimIndent()

    fun getAccessToken(): String = interfaceName

    fun getIdToken(): String = script

    @JavascriptInterface
    fun onFunnelCompleted() {
        Log.d("FunnelCompletedJS", "onFunnelCompleted called on thread: ${Thread.currentThread().name}")
        // WebView calls @JavascriptInterface methods on a background bridge thread, so the action
        // is launched in scope to run on that scope's dispatcher.
        scope.launch {
            Log.d("FunnelCompletedJS", "Executing action on thread: ${Thread.currentThread().name}")
            onFunnelCompletedAction()
        }
    }
}
