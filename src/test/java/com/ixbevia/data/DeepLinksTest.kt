/*
 * Checks deep-link handling end to end against StubBackend. DefaultDeepLinkResolver turns URIs
 * into typed links using rules fetched from the server. ChannelDeepLinkDispatcher turns
 * notification intents into dispatched URIs, while the opened and dismissed states reach the
 * server through the push repository.
 */
package com.ixbevia.data

import android.content.Intent
import android.net.Uri
import app.deeplink.FallbackDeepLink
import app.deeplink.ZBBankingDeeplink
import app.deeplink.ZBDashboardDeepLink
import app.deeplink.ZBHelpCollectionDeepLink
import com.ixbevia.data.deeplinks.impl.ChannelDeepLinkDispatcher
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkResolver
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import com.ixbevia.data.notifications.impl.AndroidPushNotificationService
import com.ixbevia.data.notifications.impl.DefaultPushNotificationRepository
import com.ixbevia.data.universallinks.impl.ApolloUniversalLinkResolverService
import com.ixbevia.data.universallinks.impl.DefaultUniversalLinkResolverRepository
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import notification.AppNotification
import notifications.PushNotificationAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Links resolved by the server's rules, pushes opened once, dismissals sent back. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    /**
     * The Robolectric application, used to build the dispatcher.
     */
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandIn()

    @Test
    fun linksResolveByHostAndRules() = runTest {
        val errors = RecordingErrorReporting()
        val rules = DefaultUniversalLinkResolverRepository(ApolloUniversalLinkResolverService(StubApi.client()), errors)
        // The resolver and the rules repository share one error recorder, so the resolver's
        // breadcrumbs can be checked.
        val resolver = DefaultDeepLinkResolver(AppEnvironment("android", "5.2.0", "test"), errors, rules)
        fun link(path: String, host: String = "www.ixbevia.com") = Uri.parse("https://$host$path")
        val business = StubBackend.SECOND_BUSINESS

        assertTrue(resolver.linkFrom(link("/dashboard")) is ZBDashboardDeepLink)
        // A UUID path segment is parsed into the link's businessEntityUuid.
        assertEquals(UUID.fromString(business), (resolver.linkFrom(link("/businesses/$business/banking/")) as ZBBankingDeeplink).businessEntityUuid)
        val help = resolver.linkFrom(link("/help/us/collections/42")) as ZBHelpCollectionDeepLink
        assertEquals("us" to "42", help.countryCode to help.collectionId)
        // The host is compared without regard to case but the path is not, so an upper-case path
        // is unsupported while an upper-case host passes.
        assertTrue(resolver.isSupported(link("/DASHBOARD", host = "IXBEVIA.COM")).not())
        assertTrue(resolver.isSupported(link("/dashboard", host = "IXBEVIA.COM")))

        // Any other host gives a FallbackDeepLink, and the last breadcrumb records why.
        assertTrue(resolver.linkFrom(link("/dashboard", host = "evil.example")) is FallbackDeepLink)
        assertEquals("Verify Host Failed", errors.breadcrumbs.last())
        assertTrue(resolver.linkFrom(link("/nowhere")) is FallbackDeepLink)
        // A path segment that is not a UUID makes the link unsupported.
        assertFalse(resolver.isSupported(link("/businesses/not-a-uuid/banking")))
    }

    /**
     * Records the titles passed to trackOpened; the other callbacks do nothing.
     */
    private class Opened : PushNotificationAnalytics {
        val titles = mutableListOf<String?>()
        override fun trackOpened(title: String?, message: String?, url: String?) { titles += title }
        override fun trackPresented(title: String?, message: String?, url: String?) = Unit
        override fun trackDismissed(title: String?, message: String?, url: String?) = Unit
    }

    @Test
    fun aPushIsOpenedOnceAmongTheLastTenAndItsStateGoesToTheServer() = runTest {
        val pushes = DefaultPushNotificationRepository(AndroidPushNotificationService(StubApi.client()))
        val analytics = Opened()
        val dispatcher = ChannelDeepLinkDispatcher(app, pushes, analytics, SignedInSession(), DefaultDeepLinkSignalStore())
        val dispatched = mutableListOf<Uri>()
        // Collects dispatched URIs in the background on an unconfined dispatcher, so each
        // handleIntent result is seen before the next assertion.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { dispatcher.collectSignals { dispatched += it } }
        // Builds an intent whose data, notification id and AppNotification extra all use the same
        // number.
        fun open(id: Int) = dispatcher.handleIntent(
            Intent().setData(Uri.parse("https://www.ixbevia.com/push/$id")).putExtra("notification_id", id)
                .putExtra("push_notification", AppNotification("p-$id", "Title $id", "Body", "https://www.ixbevia.com/push/$id", null, null)),
        )

        open(1)
        // A second open of the same notification is neither dispatched nor tracked again.
        open(1)
        assertEquals(listOf("/push/1"), dispatched.map { it.path })
        assertEquals(listOf("Title 1"), analytics.titles)
        (2..10).forEach(::open)
        // Ids 1 to 10 are now remembered, so opening 1 again does nothing and the count stays at
        // 10.
        open(1)
        assertEquals(10, dispatched.size)
        open(11)
        // Opening 11 pushes 1 out of the last ten, so opening 1 again dispatches, for 12 in all.
        open(1)
        assertEquals(12, dispatched.size)

        pushes.notificationDismissed("p-9")
        fun sent(uuid: String, state: String) = Regex("\"uuid\"\\s*:\\s*\"$uuid\"\\s*,\\s*\"state\"\\s*:\\s*\"$state\"")
        // Polls the server state every 50 ms, up to 100 times, until p-1 shows as opened twice;
        // first throws if that never appears.
        val server = generateSequence { StubBackend.state() }
            .onEach { Thread.sleep(50) }.take(100).first { sent("p-1", "opened").findAll(it).count() == 2 }
        // The dismissal sent by notificationDismissed must be in the same snapshot.
        assertTrue(sent("p-9", "dismissed").containsMatchIn(server))
    }
}
