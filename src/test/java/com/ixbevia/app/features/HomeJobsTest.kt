/*
 * Exercises TabNavigationViewModel directly. tabs() builds it from the app's real repositories
 * over a StubApi client, with the compliance flag and the foreground state driven by two
 * MutableStateFlows that the tests flip. Collaborators the tests do not use come from none(), an
 * interface proxy that returns null for every call. collect gathers emissions on an unconfined
 * scope, so they are in the list as soon as they are emitted. eventually and stays idle the main
 * looper to wait for a condition or to hold it over time.
 */
package com.ixbevia.app.features

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics3.TabTracker
import app.di.ForegroundProvider
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import app.di2.DataModule
import app.di2.MapperModule
import app.di2.RepositoryModule
import com.ixbevia.app.features.tabnavigation.NavigateToTab
import com.ixbevia.app.features.tabnavigation.SelectedTabChanged
import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.app.features.tabnavigation.TabNavigationItemSelected
import com.ixbevia.app.features.tabnavigation.TabNavigationViewModel
import com.ixbevia.data.SignedInSession
import com.ixbevia.data.StubApi
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeRule

/** The tab rules, on the app's repositories over the stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val compose = ComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the client and repositories are built on first use inside a test, after the rules
     * have run, not when the class is constructed.
     */
    private val client by lazy { StubApi.client() }
    /**
     * Shared by every tabs() call in a test, so the two view models in the badge test read one
     * business repository.
     */
    private val businesses by lazy {
        RepositoryModule.businessEntityRepository(DataModule.businessEntityService(client), DataModule.selectionStore(app))
    }
    /**
     * Consulted only for RELEASE_MOBILE_COMPLIANCE_CENTER. Every other feature observes false.
     */
    private val complianceFlag = MutableStateFlow(true)
    /**
     * Starts false. The badge test raises it to simulate the app coming to the foreground.
     */
    private val foreground = MutableStateFlow(false)

    @get:Rule
    val standIn = StandIn()

    @Test
    fun tappingATabNavigatesAndReTappingItPopsToItsRoot() {
        val tabs = tabs()
        // Subscribes before any event is sent, so no effect is missed.
        val effects = collect(tabs.eventFlow)
        val reselected = collect(tabs.tabSelectionFlow)

        // A clicked tab that is not yet selected yields one NavigateToTab effect.
        tabs.processEvent(TabNavigationItemSelected(TabNavigationItem.Finances, "Finances", clicked = true))
        assertEquals(listOf(NavigateToTab(TabNavigationItem.Finances)), effects)
        // Once the model knows Finances is selected, tapping it again goes to tabSelectionFlow as
        // a reselect instead of a second NavigateToTab. That is why effects stays at 1.
        tabs.processEvent(SelectedTabChanged(TabNavigationItem.Finances))
        tabs.processEvent(TabNavigationItemSelected(TabNavigationItem.Finances, "Finances", clicked = true))
        assertEquals(listOf(TabNavigationItem.Finances), reselected)
        assertEquals(1, effects.size)
    }

    @Test
    fun complianceTabFollowsItsFlag() {
        val tabs = tabs()
        val effects = collect(tabs.eventFlow)
        assertTrue(TabNavigationItem.Compliance in tabs.uiStateFlow.value.visibleTabs)
        tabs.processEvent(SelectedTabChanged(TabNavigationItem.Compliance))

        // Turning the flag off drops Compliance from visibleTabs. Because Compliance was the
        // selected tab, the model's last effect must send the user to Dashboard.
        complianceFlag.value = false
        assertFalse(TabNavigationItem.Compliance in tabs.uiStateFlow.value.visibleTabs)
        assertEquals(NavigateToTab(TabNavigationItem.Dashboard), effects.last())
    }

    @Test
    fun financesBadgeShowsPendingExpensesOnForeground() {
        // Without a money_pro grant the Finances badge must stay off for a whole second after the
        // foreground change.
        val withoutMoneyPro = tabs()
        foreground.value = true
        stays { !withoutMoneyPro.uiStateFlow.value.hasBadge(TabNavigationItem.Finances) }

        // Reset to false first: a StateFlow emits only on change, so the next true is seen as a
        // fresh foreground event by the new model.
        foreground.value = false
        // Granted before the second model is built, so its user session includes money_pro.
        StubBackend.grant(StubBackend.OWNER_BUSINESS, "money_pro")
        val tabs = tabs()
        foreground.value = true
        eventually { tabs.uiStateFlow.value.hasBadge(TabNavigationItem.Finances) }
    }

    private fun tabs(): TabNavigationViewModel {
        val users = RepositoryModule.userSessionRepository(
            businesses,
            RepositoryModule.entitlementRepository(DataModule.entitlementService(client)),
            RepositoryModule.userRepository(DataModule.accountInfoService(client), SignedInSession()),
        )
        // Delegation to none() makes every FeatureFlagService method except observe return null.
        val flags = object : FeatureFlagService by none() {
            override fun observe(feature: Feature): Flow<Boolean> =
                if (feature == Feature.RELEASE_MOBILE_COMPLIANCE_CENTER) complianceFlag else flowOf(false)
        }
        return TabNavigationViewModel(
            TabTracker(none()),
            object : ForegroundProvider { override val foreground = this@HomeJobsTest.foreground },
            businesses,
            none(),
            none(),
            DefaultDeepLinkSignalStore(),
            RepositoryModule.expensesRepository(DataModule.expensesService(client, MapperModule.localDataSource()), users),
            flags,
            users,
            none(),
        )
    }

    private fun <T> collect(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } } }

    private fun eventually(condition: () -> Boolean) {
        // 400 tries of 10 ms each, about 4 s, idling the main looper before each check.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition never held")
    }

    /** Runs the view models for a second, checking [condition] all along. */
    private fun stays(condition: () -> Boolean) = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        // Ten rounds of 100 ms; the first false fails the test at once.
        assertTrue(condition())
        Thread.sleep(100)
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
