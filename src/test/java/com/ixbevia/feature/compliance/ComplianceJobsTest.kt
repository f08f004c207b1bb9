/*
 * Drives the compliance view model directly against StubBackend data, building its collaborators
 * from a FeatureGraph and a real deep-link resolver and dispatcher. The first test starts with a
 * failing scorecard and reloads. It then grants entitlements one at a time and pulls to refresh,
 * checking after each step how the analytics view of the content changes its CTA and category
 * padding. The second test taps three upsell destinations and watches three different exits: an
 * activity start recorded by Robolectric, a URI signal from the dispatcher, and a modal route
 * effect. The lazy fields are first built inside a test body, after the StandIn rule has been
 * applied.
 */
package com.ixbevia.feature.compliance

import analytics.Analytics
import android.net.Uri
import androidx.compose.ui.unit.dp
import app.deeplink.DeeplinkResolver
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.utils.AccountantUriFilter
import com.ixbevia.data.deeplinks.impl.ChannelDeepLinkDispatcher
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkResolver
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import com.ixbevia.data.notifications.impl.DefaultPushNotificationRepository
import com.ixbevia.data.SignedInSession
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.feature.until
import com.ixbevia.feature.compliance.ui.screen.ComplianceRoute
import com.ixbevia.feature.compliance.ui.screen.ComplianceState
import com.ixbevia.feature.compliance.ui.screen.ComplianceViewModel
import com.ixbevia.feature.compliance.ui.screen.PullToRefresh
import com.ixbevia.feature.compliance.ui.screen.ReloadScreen
import com.ixbevia.feature.compliance.ui.screen.UpsellCtaClicked
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import compliance.modal.ScreenRoute
import app.di2.DataModule
import app.di2.RepositoryModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Compliance through the compliance view model, on the app's data against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComplianceJobsTest {
    /**
     * The same business is passed to the view model and to StubBackend.grant, so the grants made
     * in a test apply to the business whose scorecard the screen loads.
     */
    private val business = StubBackend.OWNER_BUSINESS

    @get:Rule
    val standIn = StandIn()

    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph, resolver
     * and dispatcher.
     */
    private val graph by lazy { FeatureGraph() }
    /**
     * Builds the universal-link repository over graph.client, so link resolution goes through the
     * same client and error handler as the rest of the graph.
     */
    private val resolver: DeeplinkResolver by lazy {
        DefaultDeepLinkResolver(graph.environment, graph.errors,
            RepositoryModule.universalLinkResolverRepository(DataModule.universalLinkService(graph.client), graph.errors))
    }
    /**
     * One dispatcher is shared by the view model and by the second test's signal collector; the
     * collector only sees URIs because both use this same lazy instance.
     */
    private val dispatcher by lazy {
        ChannelDeepLinkDispatcher(graph.app, DefaultPushNotificationRepository(DataModule.pushNotificationService(graph.client)),
            DataModule.pushNotificationAnalytics(graph.avo), SignedInSession(), DefaultDeepLinkSignalStore())
    }

    /**
     * Each call builds a fresh view model, which starts loading on its own; a test keeps the one
     * instance it makes.
     */
    private fun viewModel() = ComplianceViewModel(business, Analytics(graph.avo), graph.compliance, dispatcher, resolver,
        graph.entitlements, graph.errors, AccountantUriFilter())

    /**
     * Suspends until a settled Content state arrives: not an Error, not mid pull-to-refresh, and
     * passing condition. The condition lets a caller skip a Content value left over from before a
     * refresh, for example by waiting for hasWFC to become true.
     */
    private suspend fun ComplianceViewModel.content(condition: (ComplianceState.Content) -> Boolean = { true }) =
        uiState.first { it is ComplianceState.Content && !it.isPullToRefresh && condition(it) } as ComplianceState.Content

    @Test
    fun scorecardShowsTierAndBlursCategoriesUntilWorryFreeComplianceAndReloadsAfterAFailure() = runTest {
        // Makes the scorecard operation fail, so the view model's first outcome is the Error state
        // awaited below.
        StubBackend.fail("ComplianceScorecard")
        val vm = viewModel()
        vm.uiState.first { it is ComplianceState.Error }
        // The test expects this retry to reach content, so the injected failure must no longer
        // apply by now.
        vm.processEvent(ReloadScreen("Reload", ElementStyle.PRIMARY))
        val first = vm.content()
        assertEquals("fair", first.scoreLabel)
        val card = first.toAnalyticsEvent()
        // Without any entitlement, the scorecard has six categories, all drawn with 6.dp top
        // padding, and no CTA.
        assertEquals(6, card.overviewState.categories().size)
        assertTrue(card.overviewState.categories().all { it.topPadding == 6.dp })
        assertFalse(card.shouldShowCta())

        // The grant only shows up after a refresh, and the condition waits for
        // hasProductsEntitlements so the earlier content is not read again.
        StubBackend.grant(business, "formation_llc")
        vm.processEvent(PullToRefresh)
        assertTrue(vm.content { it.hasProductsEntitlements }.toAnalyticsEvent().shouldShowCta())

        // With worry-free service added as well, the CTA is hidden and every category's top
        // padding drops to 0.dp.
        StubBackend.grant(business, "worry_free_service")
        vm.processEvent(PullToRefresh)
        val covered = vm.content { it.hasWFC }.toAnalyticsEvent()
        assertFalse(covered.shouldShowCta())
        assertTrue(covered.overviewState.categories().all { it.topPadding == 0.dp })
        // The check uses ">= 3" rather than an exact count, so any extra taps logged do not fail
        // the test.
        assertTrue(graph.sent().count { it == "trackButtonTapped" } >= 3)
    }

    @Test
    fun upsellOpensTheAccountantAppAnInAppLinkOrTheWebSheet() = runTest {
        val vm = viewModel()
        val dispatched = mutableListOf<Uri>()
        // Both collectors run on an unconfined dispatcher in backgroundScope, so they are
        // subscribed before the first tap and are cancelled when the test ends.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { dispatcher.collectSignals { dispatched += it } }
        val routes = mutableListOf<ComplianceRoute>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.effects.collect { routes += it } }
        // The scorecard id doubles as a tap destination; the test expects that destination to open
        // as a web-view modal.
        val cta = vm.content().toAnalyticsEvent().scorecardId!!
        fun tap(destination: String) = vm.processEvent(UpsellCtaClicked("Get it", graph.app, ElementStyle.PRIMARY, destination))

        // This destination is expected to leave the app as an activity start whose data string is
        // the URL unchanged.
        tap("https://www.1800accountant.com/tax")
        assertEquals("https://www.1800accountant.com/tax", shadowOf(graph.app).nextStartedActivity.dataString)
        // This link is expected to stay in the app: the dispatcher emits it as a URI with path
        // /dashboard, and no activity is started.
        tap("https://www.ixbevia.com/dashboard")
        until { dispatched.isNotEmpty() }
        assertEquals(listOf("/dashboard"), dispatched.map { it.path })
        // Tapping with the scorecard id must yield exactly one route: a ModalRoute whose target is
        // WebViewRoute.WithArgs with that id.
        tap(cta)
        until { routes.isNotEmpty() }
        val sheet = (routes.single() as ComplianceRoute.ModalRoute).target
        assertEquals(ScreenRoute.WebViewRoute.WithArgs(cta), sheet)
        assertTrue(graph.sent().count { it == "trackButtonTapped" } >= 3)
    }
}
