/*
 * Checks DefaultEntitlementRepository against StubBackend. fetchEntitlements answers from its
 * cache once loaded, refreshEntitlements reloads from the server, and the entitlement extension
 * checks read the loaded set. Grants are added during the test, so the order of fetch, grant,
 * fetch and refresh matters.
 */
package com.ixbevia.data

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResult
import com.ixbevia.data.entitlements.impl.repository.DefaultEntitlementRepository
import com.ixbevia.data.entitlements.impl.service.AndroidEntitlementService
import com.ixbevia.testing.StubBackend
import entitlement.hasBankingAccess
import entitlement.hasFormationTrackerAccess
import entitlement.hasLinkedAccount
import entitlement.hasMoneyProAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Entitlement gates: closed without grants, cached until refreshed, open after a grant and a refresh. */
@RunWith(RobolectricTestRunner::class)
class EntitlementGatesTest {
    private val business = StubBackend.OWNER_BUSINESS

    @Before
    fun setUp() {
        // Replaces the Main dispatcher for the test; tearDown undoes it.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        StubBackend.start()
        // No grants are left over from earlier tests.
        StubBackend.reset()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun gatesOpenOnlyForGrantedEntitlementsAfterARefresh() = runTest {
        val repository = DefaultEntitlementRepository(AndroidEntitlementService(StubApi.client()))
        // The first fetch loads from the server and fills the cache with an empty set.
        val none = repository.fetchEntitlements(business).toResult().getOrThrow()
        assertTrue(none.getNames().isEmpty())
        assertFalse(none.hasBankingAccess() || none.hasMoneyProAccess() || none.hasLinkedAccount() || none.hasFormationTrackerAccess())

        StubBackend.grant(business, "banking")
        StubBackend.grant(business, "money_pro")
        // Raw posts set the extra isLinked and isComplete fields, which grant alone does not set.
        StubBackend.post("/test/entitlements", """{"businessEntityUuid":"$business","name":"expense_tracking","isLinked":true}""")
        StubBackend.post("/test/entitlements", """{"businessEntityUuid":"$business","name":"formation_llc","isComplete":false}""")

        // Served from the cache until refreshed.
        assertFalse(repository.fetchEntitlements(business).toResult().getOrThrow().hasBankingAccess())

        // Refresh emits Loading first, so the test waits for Success.
        val granted = repository.refreshEntitlements(business).first { it is Resource.Success }.data!!
        assertEquals(setOf("banking", "money_pro", "expense_tracking", "formation_llc"), granted.getNames().toSet())
        assertTrue(granted.hasBankingAccess() && granted.hasMoneyProAccess() && granted.hasLinkedAccount())
        assertTrue(granted.hasFormationTrackerAccess())
        // formation_llc was posted with isComplete set to false.
        assertFalse(granted.isComplete())
        assertTrue(granted.isActive())
        // After the refresh, the cached fetch returns the new grants.
        assertTrue(repository.fetchEntitlements(business).toResult().getOrThrow().hasBankingAccess())
        // Grants belong to one business, so the second business still has no banking access.
        assertFalse(repository.fetchEntitlements(StubBackend.SECOND_BUSINESS).toResult().getOrThrow().hasBankingAccess())
    }
}
