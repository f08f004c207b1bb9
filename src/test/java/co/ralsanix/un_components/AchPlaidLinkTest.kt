/*
 * Runs the ACH debit and ACH credit components through the same steps in one activity, posting
 * page messages into each component's web view and reading back the JavaScript the host evaluates.
 * The SDK has to be started before the views are fetched. Each fragment is committed with
 * commitNow, so requireView returns a view in which the web view can be found.
 */
package co.ralsanix.un_components

import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sdk.SdkManagerHolder
import co.ralsanix.un_components.SdkTesting.eventually
import co.ralsanix.un_components.SdkTesting.postFromPage
import co.ralsanix.un_components.SdkTesting.startSdk
import co.ralsanix.un_components.SdkTesting.webView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** ACH payments link a bank account through Plaid: the page's link token opens Link, and Link's public token goes back to the page. */
@RunWith(AndroidJUnit4::class)
class AchPlaidLinkTest {
    @Test
    fun thePagesLinkTokenOpensPlaidAndThePublicTokenGoesBack() {
        startSdk()
        val views = SdkManagerHolder.manager.ui.views
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        for (component in listOf(views.getACHDebitComponent("10001"), views.getACHCreditComponent("10001"))) {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, component).commitNow()
            val webView = webView(component.requireView())!!
            // Waits until the component has loaded page data into its web view before any message
            // is posted.
            eventually { shadowOf(webView).lastLoadDataWithBaseURL }
            // Without a link token, a request for Plaid opens nothing.
            postFromPage(webView, "unitRequestExternalSdk", """{"type":"plaid"}""")
            eventually { true }
            assertFalse(shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("dispatchPlaidEvent"))

            // The link token is posted before the second request, and that request depends on it;
            // the expiration field is left empty.
            postFromPage(webView, "unitPlaidLinkTokenCreated", """{"type":"plaidLinkToken","attributes":{"linkToken":"link-sandbox-42","expiration":""}}""")
            postFromPage(webView, "unitRequestExternalSdk", """{"type":"plaid"}""")
            // Waits for a script that dispatches a Plaid event, and requires it to contain
            // public-sandbox-42, the public token expected after the link token posted above.
            val script = eventually { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "dispatchPlaidEvent" in it } }
            assertTrue(script, script.contains("public-sandbox-42"))
        }
    }
}
