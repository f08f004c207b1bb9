/*
 * Checks two JavaScript bridges. Each exposes the interface name a page script uses and forwards
 * page calls, argument for argument, to the lambda given at construction.
 */
package com.ixbevia.core.ui.javascript

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Web pages reach check deposit and Plaid through these bridges: the script names the bridge, the calls reach the app. */
class JavascriptBridgesTest {
    @Test
    fun checkDepositBridgeForwardsThePageCall() {
        var call: List<String?>? = null
        val bridge = CheckDepositJavascriptInterface { account, token, redirect -> call = listOf(account, token, redirect) }
        assertEquals("CheckDeposit", bridge.interfaceName)
        // The injected script must define the namespace entry and call through the CheckDeposit
        // interface name.
        assertTrue(bridge.script.contains("namespace.launchCheckDeposit") && bridge.script.contains("CheckDeposit.launchCheckDeposit("))
        bridge.launchCheckDeposit("acct", "tok", null)
        assertEquals(listOf("acct", "tok", null), call)
    }

    @Test
    fun plaidBridgeTellsLinkFromRelink() {
        val calls = mutableListOf<Triple<String?, String, String?>>()
        // Both bridge methods reach one lambda: link passes null as the third argument, and relink
        // passes the counterparty.
        val bridge = PlaidLinkJavascriptInterface { redirect, account, counterparty -> calls += Triple(redirect, account, counterparty) }
        assertEquals("Android", bridge.interfaceName)
        bridge.initPlaidLink("https://r", "acct")
        bridge.initPlaidRelink(null, "acct", "cp")
        assertEquals(listOf(Triple("https://r", "acct", null), Triple(null, "acct", "cp")), calls)
    }
}
