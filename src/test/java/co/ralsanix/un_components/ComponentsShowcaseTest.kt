/*
 * Covers the eleven banking components that the SDK's views provide, in two tests. The first shows
 * each in turn in one activity and checks its page and its load callback. The second checks that
 * each one is restored when its activity is recreated. Callbacks are collected in the shared
 * events list, so each step compares the list's size before and after a message. The bank helper
 * reads bodies from StubBackend, so the server must be started before the component list is built,
 * since building that list already calls it.
 */
package co.ralsanix.un_components

import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sdk.SdkManagerHolder
import co.ralsanix.un_components.SdkTesting.TOKEN
import co.ralsanix.un_components.SdkTesting.eventually
import co.ralsanix.un_components.SdkTesting.postFromPage
import co.ralsanix.un_components.SdkTesting.startSdk
import co.ralsanix.un_components.SdkTesting.webView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixbevia.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Creates the SDK and shows each banking component in an activity: the component's page (its tag, its settings and
 * the customer token) is loaded into its web view, and the page's load message, made of the stand-in bank API's data
 * (stubs/server, /bank/), reaches the host's callback. Each component's tag and callback are printed.
 */
@RunWith(AndroidJUnit4::class)
class ComponentsShowcaseTest {
    /**
     * Collects every callback from every component in the first test, in arrival order.
     */
    private val events = mutableListOf<Any>()
    /**
     * Passed as callbacks to each component so that their results land in events.
     */
    private val record: (Any) -> Unit = { events += it }

    @Test
    fun showsEachComponent() {
        StubBackend.start()
        startSdk()
        val views = SdkManagerHolder.manager.ui.views
        // Account data fetched once and reused by every component whose load message needs an
        // accountResult.
        val accounts = "accountResult" to bank("accounts")
        // Each entry holds the component, the tag its page must contain, and the key and JSON
        // pairs that make up its load message; for example, the activity component gets the
        // fetched transactions plus an empty authorizations list.
        val shows = listOf(
            Triple(views.getAccountComponent("10001", callbacks = record), "unit-elements-account", listOf(accounts)),
            Triple(views.getActivityComponent("10001", callbacks = record), "unit-elements-activity",
                listOf("transactionsResult" to bank("transactions"), "authorizationsResult" to """{"data":[]}""")),
            Triple(views.getACHCreditComponent("10001", callbacks = record), "unit-elements-ach-credit-payment",
                listOf(accounts, "counterpartyResult" to bank("counterparties"))),
            Triple(views.getACHDebitComponent("10001", callbacks = record), "unit-elements-ach-debit-payment",
                listOf(accounts, "counterpartyResult" to bank("counterparties"))),
            Triple(views.getBookPaymentComponent("10001", callbacks = record), "unit-elements-book-payment", listOf(accounts)),
            Triple(views.getWirePaymentComponent("10001", callbacks = record), "unit-elements-wire-payment", listOf(accounts)),
            Triple(views.getCardComponent("30001", callbacks = record), "unit-elements-card", listOf("cardResult" to bank("cards/30001"))),
            Triple(views.getCreateCardComponent("10001", callbacks = record), "unit-elements-create-card", listOf("createCardResult" to bank("cards/30002"))),
            Triple(views.getMultipleCardsComponent(callbacks = record), "unit-elements-multiple-cards", listOf("cardsResult" to bank("cards"))),
            Triple(views.getProgramDetailsComponent("10001", callbacks = record), "unit-elements-program-details", listOf("accountResult" to bank("accounts/10001"))),
            Triple(views.getCheckDepositComponent("10001", callbacks = record), "unit-elements-check-deposit", listOf("accountResult" to bank("accounts/10001"))),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One activity serves all components, and each iteration swaps the content fragment for
        // the next one.
        for ((component, tag, load) in shows) {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, component).commitNow()
            val webView = webView(component.requireView())!!
            val page = eventually { shadowOf(webView).lastLoadDataWithBaseURL?.data }
            // The trailing space makes the element name end exactly at the tag, and the customer
            // token must appear as an attribute.
            assertTrue(page.contains("<$tag ") && page.contains("customer-token=\"$TOKEN\""))
            // Size before posting, so that each message can be checked for adding no callbacks or
            // exactly one.
            val before = events.size
            postFromPage(webView, "unitOnLoad", "null") // a load message without data is skipped
            assertEquals(before, events.size)
            // Builds the load message as one JSON object, with each key mapped to its parsed body,
            // for example accountResult and counterpartyResult for the ACH components.
            postFromPage(webView, "unitOnLoad", JsonObject().apply { load.forEach { (key, json) -> add(key, JsonParser.parseString(json)) } }.toString())
            // A load message with data must produce exactly one callback.
            assertEquals(before + 1, events.size)
            println("$tag -> ${events.last().toString().take(120)}")
            // The callback's text must show a Success result, so the posted bank data was read
            // without error.
            assertTrue(events.last().toString().contains("Success("))
        }
    }

    @Test
    fun eachComponentIsMadeAgainWhenItsActivityIsRecreated() {
        StubBackend.start()
        startSdk()
        val views = SdkManagerHolder.manager.ui.views
        // Built without callbacks, since this test only checks which fragment is present after
        // recreation.
        val components = listOf(
            views.getAccountComponent("10001"), views.getActivityComponent("10001"), views.getACHCreditComponent("10001"),
            views.getACHDebitComponent("10001"), views.getBookPaymentComponent("10001"), views.getWirePaymentComponent("10001"),
            views.getCardComponent("30001"), views.getCreateCardComponent("10001"), views.getMultipleCardsComponent(),
            views.getProgramDetailsComponent("10001"), views.getCheckDepositComponent("10001"),
        )
        for (component in components) {
            // A new activity for each component, so every recreation starts from a single
            // committed fragment.
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, component).commitNow()
            controller.recreate()
            // Recreation gives the fragment manager a new fragment instance, so only the class is
            // compared, not the object.
            assertEquals(component.javaClass, controller.get().supportFragmentManager.findFragmentById(android.R.id.content)?.javaClass)
        }
    }

    /**
     * Sends a GET to StubBackend under /bank/ with the SDK's bearer token; for example,
     * bank("cards/30001") reads BASE/bank/cards/30001.
     */
    private fun bank(path: String): String {
        val connection = URL("${StubBackend.BASE}/bank/$path").openConnection()
        connection.setRequestProperty("Authorization", "Bearer $TOKEN")
        // Reads the whole body as text, and use closes the reader even if reading fails.
        return connection.getInputStream().bufferedReader().use { it.readText() }
    }
}
