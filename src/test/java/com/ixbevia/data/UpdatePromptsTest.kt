/*
 * Runs AndroidSuggestedUpdateRepository and AndroidWhatsNewRepository against the StubApi client,
 * with SuggestedUpdatePrefs as the store. The first test drives dismissal two ways, through the
 * repository and by writing saved suggestion times straight into the store, to find the edges of
 * the cool-down. The second shows that What's New returns nothing while an update is pending. Once
 * the update is permanently dismissed, What's New returns the current version's notes, and its
 * dismissed and last-seen states are checked. setUp installs FakeAndroidKeyStore before building
 * the preferences.
 */
package com.ixbevia.data

import app.update.SuggestedUpdatePrefs
import app.whatsnew.WhatsNewPreferences
import com.ixbevia.core.resource.toResult
import com.ixbevia.data.suggestedupdate.impl.AndroidSuggestedUpdateRepository
import com.ixbevia.data.suggestedupdate.impl.service.ApolloSuggestedUpdateService
import com.ixbevia.data.whatsnew.impl.repository.AndroidWhatsNewRepository
import com.ixbevia.data.whatsnew.impl.service.ApolloWhatsNewService
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The suggested update's one-week cool-down and What's New, which yields to it and is marked seen. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Version 5.2.0 is the running version that offered updates and What's New are compared
     * against.
     */
    private val environment = AppEnvironment("android", "5.2.0", "test")
    /**
     * Built in setUp, after the fake key store is in place.
     */
    private lateinit var store: SuggestedUpdatePrefs

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // This must come before SuggestedUpdatePrefs is created in the lines below.
        FakeAndroidKeyStore.install()
        StubBackend.start()
        store = SuggestedUpdatePrefs(app)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun dismissedUpdateWaitsAWeekUnlessOverriddenOrANewVersionComes() = runTest {
        val updates = AndroidSuggestedUpdateRepository(ApolloSuggestedUpdateService(StubApi.client()), store)
        // Returns the offered version, or null when nothing is to be shown; getOrThrow turns a
        // failed fetch into a test failure.
        suspend fun shown(override: Boolean = false) = updates.fetchSuggestedUpdate(override).toResult().getOrThrow()?.version

        // The backend offers 5.3.0, which is newer than the running 5.2.0.
        assertEquals("5.3.0", shown())
        updates.dismissSuggestedUpdate("5.3.0", permanentDismiss = false)
        assertNull(shown())
        // An override shows an update even after a temporary dismissal.
        assertEquals("5.3.0", shown(override = true))

        // A suggestion saved 8 days ago has passed the cool-down, so 5.3.0 shows again.
        store.saveSuggestion("5.3.0", OffsetDateTime.now().minusDays(8).toInstant().toEpochMilli())
        assertEquals("5.3.0", shown())
        // At 6 days it is still inside the cool-down, so the update stays hidden; the limit lies
        // between 6 and 8 days.
        store.saveSuggestion("5.3.0", OffsetDateTime.now().minusDays(6).toInstant().toEpochMilli())
        assertNull(shown())
        // A fresh record for 5.2.9 does not hold back 5.3.0, because the cool-down applies only to
        // the version it names.
        store.saveSuggestion("5.2.9", System.currentTimeMillis())
        assertEquals("5.3.0", shown())

        // clear drops the saved suggestion, so what follows tests only the permanent dismissal.
        store.clear()
        updates.dismissSuggestedUpdate("5.3.0", permanentDismiss = true)
        // A permanent dismissal hides the update even when the override is set.
        assertNull(shown(override = true))
    }

    @Test
    fun whatsNewYieldsToASuggestedUpdateAndIsMarkedSeen() = runTest {
        val client = StubApi.client()
        val updates = AndroidSuggestedUpdateRepository(ApolloSuggestedUpdateService(client), store)
        val storage = WhatsNewPreferences(app, environment)
        val whatsNew = AndroidWhatsNewRepository(ApolloWhatsNewService(client), storage, environment, updates)

        // With the store cleared, 5.3.0 is offered again, so What's New yields and returns null
        // even with alwaysShow set.
        store.clear()
        assertNull(whatsNew.fetchWhatsNewDataForCurrentVersion(alwaysShow = true).toResult().getOrThrow())
        updates.dismissSuggestedUpdate("5.3.0", permanentDismiss = true)
        // Once the update is permanently dismissed, What's New returns the notes for the running
        // version.
        assertEquals("5.2.0", whatsNew.fetchWhatsNewDataForCurrentVersion(alwaysShow = true).toResult().getOrThrow()?.version)

        assertFalse(whatsNew.isDismissed())
        // After dismiss, isDismissed is true but the stored last-seen version is still not the
        // current one.
        whatsNew.dismiss()
        assertTrue(whatsNew.isDismissed())
        assertFalse(storage.isLastSeenVersionCurrent())
        // reset is what makes the last-seen version current, as the next line checks.
        whatsNew.reset()
        assertTrue(storage.isLastSeenVersionCurrent())
    }
}
