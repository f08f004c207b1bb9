/*
 * Builds a ChannelDeepLinkDispatcher from FeatureGraph parts, collects its signals in the
 * background and feeds it intents. The test then parses the dispatched Uri with
 * DefaultDeepLinkResolver. Only the VIEW intent with data reaches the collector, and no analytics
 * event is sent while handling intents. The resolver maps business paths to product item, product,
 * catalogue and order-history links, each carrying the business UUID. A business segment that is
 * not a UUID gives a FallbackDeepLink.
 */
package com.ixbevia.data

import android.content.Intent
import android.net.Uri
import app.deeplink.FallbackDeepLink
import app.deeplink.OrderHistoryDeepLink
import app.deeplink.ProductCatalogDeepLink
import app.deeplink.ProductDeepLink
import app.deeplink.ProductItemDeepLink
import com.ixbevia.data.deeplinks.impl.ChannelDeepLinkDispatcher
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkResolver
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import com.ixbevia.data.notifications.impl.AndroidPushNotificationService
import com.ixbevia.data.notifications.impl.AvoPushNotificationAnalytics
import com.ixbevia.data.notifications.impl.DefaultPushNotificationRepository
import com.ixbevia.data.universallinks.impl.ApolloUniversalLinkResolverService
import com.ixbevia.data.universallinks.impl.DefaultUniversalLinkResolverRepository
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import config.AppEnvironment
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link opened from outside the app is dispatched, and the product and order links resolve with their business. */
@RunWith(RobolectricTestRunner::class)
class LinkDispatchTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun anOutsideLinkIsDispatchedAndProductLinksResolve() = runTest {
        // FeatureGraph supplies the application, the Apollo client, the recording analytics proxy
        // and the error recorder used below.
        val graph = FeatureGraph()
        val pushes = DefaultPushNotificationRepository(AndroidPushNotificationService(graph.client))
        val dispatcher = ChannelDeepLinkDispatcher(graph.app, pushes, AvoPushNotificationAnalytics(graph.avo), SignedInSession(), DefaultDeepLinkSignalStore())
        val dispatched = mutableListOf<Uri>()
        // The collector runs on an unconfined dispatcher that shares the test scheduler, so it is
        // subscribed before the first handleIntent; backgroundScope cancels it when the test ends,
        // so runTest does not wait on it.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { dispatcher.collectSignals { dispatched += it } }
        val business = StubBackend.OWNER_BUSINESS
        // Every link sits under the owner's business, e.g. link("/orders") ends in
        // "/businesses/<owner uuid>/orders".
        fun link(path: String) = Uri.parse("https://www.ixbevia.com/businesses/$business$path")

        dispatcher.handleIntent(Intent(Intent.ACTION_VIEW, link("/products/llc/items")))
        // A MAIN intent has no data Uri, so it adds nothing; the list must still hold just the one
        // link.
        dispatcher.handleIntent(Intent(Intent.ACTION_MAIN))
        assertEquals(listOf(link("/products/llc/items")), dispatched)
        // graph.sent() lists the names of calls made on the Avo proxy; handling the intents made
        // none.
        assertTrue(graph.sent().isEmpty())

        // The resolver's rules come from the GraphQL client, and errors go to the graph's
        // recorder.
        val rules = DefaultUniversalLinkResolverRepository(ApolloUniversalLinkResolverService(graph.client), graph.errors)
        val resolver = DefaultDeepLinkResolver(AppEnvironment("android", "5.2.0", "test"), graph.errors, rules)
        // single() also checks that exactly one link was dispatched; the cast fails the test if
        // the link resolves to another type.
        val item = resolver.linkFrom(dispatched.single()) as ProductItemDeepLink
        // Business UUID and product code are compared together as one pair.
        assertEquals(UUID.fromString(business) to "llc", item.businessEntityUuid to item.productCode)
        assertEquals("llc", (resolver.linkFrom(link("/products/llc")) as ProductDeepLink).productCode)
        assertEquals(UUID.fromString(business), (resolver.linkFrom(link("/products")) as ProductCatalogDeepLink).businessEntityUuid)
        assertEquals(UUID.fromString(business), (resolver.linkFrom(link("/orders")) as OrderHistoryDeepLink).businessEntityUuid)
        // A business segment that does not parse as a UUID ends in the fallback link rather than
        // an exception.
        assertTrue(resolver.linkFrom(Uri.parse("https://www.ixbevia.com/businesses/not-a-uuid/orders")) is FallbackDeepLink)
    }
}
