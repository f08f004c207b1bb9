/*
 * Acts as a host app and as a component's page toward the SDK in Robolectric tests. startSdk runs
 * the initializer, then initializes the manager for Sandbox, then sets the customer token, in that
 * order. webView finds the SDK's web view anywhere in a view tree, and postFromPage pushes a JSON
 * message through that view's JS interface. until and eventually poll while draining the main
 * looper, so work the SDK posts there gets to run.
 */
package co.ralsanix.un_components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkManagerHolder
import app.ui.settings.ComponentsConfigBuilder
import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import co.ralsanix.un_components.core.services.sharedServices.UNSDKInitializer
import co.ralsanix.un_components.core.ui.webcomponent.UNWebView
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf

/** What a host app does to use the SDK (its startup, initialization, the customer's token), and a page's part. */
object SdkTesting {
    const val TOKEN = "stub-customer-token"

    fun startSdk() {
        UNSDKInitializer().create(ApplicationProvider.getApplicationContext())
        SdkManagerHolder.manager.initialize(ComponentsConfigBuilder().environment(UNComponentsEnvironment.Sandbox))
        SdkManagerHolder.manager.customerToken = TOKEN
    }

    /**
     * Depth-first: the view itself if it is a UNWebView, else the first match among its children
     * in index order. A non-group view that is not a web view gives null.
     */
    fun webView(view: View): UNWebView? =
        view as? UNWebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** Posts a message to the SDK as the component's page does (postMessageToSDK). */
    fun postFromPage(webView: UNWebView, action: String, data: String, type: String = "unit") {
        // Builds {"type":…, "action":…, "details":{"data":…}} and hands it over as one JSON
        // string.
        webView.jsInterface.postMessage(JsonObject().apply {
            addProperty("type", type)
            addProperty("action", action)
            add("details", JsonObject().apply { addProperty("data", data) })
        }.toString())
    }

    /**
     * Maps the condition to true or null, since eventually treats null as not yet.
     */
    fun until(condition: () -> Boolean) = eventually { true.takeIf { condition() } }

    /**
     * Makes up to 200 tries, each idling the main looper first and then sleeping 25 ms. That is
     * about 5 s before it fails with "timed out". The first non-null result is returned.
     */
    fun <T : Any> eventually(block: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }
}
