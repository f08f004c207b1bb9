/*
 * Builds DefaultUserSessionRepository on business, entitlement and user repositories that share
 * one StubApi client and a selection store in preferences. The first read lands on the owner's
 * business and stores it as the selection. Selecting the second business through the same business
 * repository moves the watched session, along with its entitlements. After the cache is cleared, a
 * stored selection that matches no business falls back to the default, which is written back to
 * the store.
 */
package com.ixbevia.data

import android.content.Context
import com.ixbevia.core.resource.Resource
import com.ixbevia.data.accountinfo.impl.ApolloAccountInfoService
import com.ixbevia.data.accountinfo.impl.DefaultUserRepository
import com.ixbevia.data.businessentity.impl.repository.DefaultBusinessEntityRepository
import com.ixbevia.data.businessentity.impl.service.AndroidBusinessEntityService
import com.ixbevia.data.entitlements.impl.repository.DefaultEntitlementRepository
import com.ixbevia.data.entitlements.impl.service.AndroidEntitlementService
import com.ixbevia.data.usersession.impl.DefaultUserSessionRepository
import com.ixbevia.testing.StubBackend
import entitlement.hasBankingAccess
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
import org.robolectric.RuntimeEnvironment
import selection.SharedPreferencesSelectionStore

/** The user session is the user, the active business and its entitlements; selecting a business moves it. */
@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // start comes before reset, so reset acts on a running backend and each test starts from
        // reset state.
        StubBackend.start()
        StubBackend.reset()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun sessionStartsOnTheDefaultBusinessAndFollowsTheSelectedOne() = runTest {
        val client = StubApi.client()
        // The selection store is kept in its own preference file, which the test reads and writes
        // directly.
        val selection = SharedPreferencesSelectionStore(
            RuntimeEnvironment.getApplication().getSharedPreferences("selection", Context.MODE_PRIVATE),
        )
        // The session repository is given this same instance, so a selection made through it
        // reaches the session.
        val businesses = DefaultBusinessEntityRepository(AndroidBusinessEntityService(client), selection)
        val sessions = DefaultUserSessionRepository(
            businesses,
            DefaultEntitlementRepository(AndroidEntitlementService(client)),
            DefaultUserRepository(ApolloAccountInfoService(client), SignedInSession()),
        )
        // Banking is granted to the second business only, before the first read, so the two
        // sessions differ in entitlements.
        StubBackend.grant(StubBackend.SECOND_BUSINESS, "banking")

        val first = sessions.getUserSessionData()
        assertEquals("a1000000-0000-4000-8000-000000000001", first.userUuid)
        assertEquals("a2000000-0000-4000-8000-000000000001", first.accountUuid)
        assertEquals("owner@example.com", first.email)
        assertEquals(StubBackend.OWNER_BUSINESS, first.businessEntityUuid)
        assertEquals(StubBackend.OWNER_BUSINESS, selection.defaultSelectedUuid)
        assertFalse(first.entitlements!!.hasBankingAccess())

        businesses.selectBusinessEntity(StubBackend.SECOND_BUSINESS)
        // Emissions that are not Success, or that still show the old business, are skipped until
        // the new selection arrives; data is non-null on Success.
        val second = sessions.watchUserSessionData()
            .first { it is Resource.Success && it.data.businessEntityUuid == StubBackend.SECOND_BUSINESS }.data!!
        assertEquals("Northwind Consulting Corp", second.businessEntity.name)
        assertTrue(second.entitlements!!.hasBankingAccess())
        // The business list holds both businesses, the owner's and the second one.
        assertEquals(2, businesses.observeBusinessEntityData().first { it is Resource.Success }.data!!.businessEntities.size)

        // An unknown stored selection falls back to the default business, which is stored again.
        selection.defaultSelectedUuid = "b1000000-0000-4000-8000-00000000dead"
        // clear drops the cached businesses, so the next read checks the stored selection again.
        businesses.clear()
        assertEquals(StubBackend.OWNER_BUSINESS, sessions.getUserSessionData().businessEntityUuid)
        // The fallback is stored again, replacing the unknown id.
        assertEquals(StubBackend.OWNER_BUSINESS, selection.defaultSelectedUuid)
    }
}
