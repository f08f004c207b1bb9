/*
 * Reads JSON:API resource objects through the SDK's own Gson, whose registered adapters choose a
 * model subclass from the type member. The second test puts an item-or-array deserializer on a
 * copy of that Gson, so a data member always yields a list.
 */
package co.ralsanix.un_components

import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.common.models.common.UNCustomer
import co.ralsanix.un_components.common.models.common.transaction.UNTransaction
import co.ralsanix.un_components.core.utils.deserializer.UNItemOrArrayDataDeserializer
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.init.SdkFacade

/** The SDK reads the bank's JSON:API resources into its models by their "type", one item or a list alike. */
class ModelTypeAdaptersTest {
    /**
     * Takes the Gson from the SDK's network setup, so the adapters tested are the ones the SDK
     * registers.
     */
    private val gson = SdkFacade.getInstance().network.gson

    @Test
    fun resourcesBecomeTheModelOfTheirType() {
        assertTrue(gson.fromJson("""{"type":"checkDepositTransaction","id":"1","attributes":{"amount":"2500"}}""", UNTransaction::class.java)
            is UNTransaction.UNCheckDepositTransaction)
        assertTrue(gson.fromJson("""{"type":"bookTransaction","id":"2"}""", UNTransaction::class.java) is UNTransaction.UNBookTransaction)
        assertTrue(gson.fromJson("""{"type":"depositAccount","id":"3"}""", UNAccount::class.java) is UNAccount.UNDepositAccount)
        assertTrue(gson.fromJson("""{"type":"businessVirtualDebitCard","id":"4"}""", UNCard::class.java) is UNCard.UNBusinessVirtualDebitCard)
        // A type with no matching card subclass throws IllegalArgumentException instead of
        // returning a default model.
        assertThrows(IllegalArgumentException::class.java) { gson.fromJson("""{"type":"giftCard","id":"5"}""", UNCard::class.java) }
        // The attributes object is read into the chosen subclass, so the name is available after
        // the cast.
        val business = gson.fromJson("""{"type":"businessCustomer","id":"6","attributes":{"name":"Pied Piper"}}""", UNCustomer::class.java)
        assertEquals("Pied Piper", (business as UNCustomer.UNBusinessCustomer).attributes.name)
    }

    @Test
    fun dataIsAListWhetherItHoldsOneItemOrMany() {
        // JvmSuppressWildcards keeps the type as List of UNAccount without a wildcard, so it
        // matches the key the deserializer is registered under.
        val type = object : TypeToken<List<@JvmSuppressWildcards UNAccount>>() {}.type
        // newBuilder copies the SDK's settings, so the items inside data are still resolved by
        // their type.
        val lists = gson.newBuilder().registerTypeAdapter(type, UNItemOrArrayDataDeserializer<UNAccount>()).create()
        // A single object under data comes back as a list of one, and an array under data gives
        // one item per element, each resolved by its own type.
        val one: List<UNAccount> = lists.fromJson("""{"data":{"type":"depositAccount","id":"1"}}""", type)
        val two: List<UNAccount> = lists.fromJson("""{"data":[{"type":"depositAccount","id":"1"},{"type":"creditAccount","id":"2"}]}""", type)
        assertEquals(listOf("1"), one.map { (it as UNAccount.UNDepositAccount).id })
        assertTrue(two.size == 2 && two[1] is UNAccount.UNCreditAccount)
    }
}
