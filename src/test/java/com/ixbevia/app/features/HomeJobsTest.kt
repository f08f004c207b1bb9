package com.ixbevia.app.features

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics3.TabTracker
import app.design.theme.ZbTheme
import app.di.ForegroundProvider
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import app.di2.DataModule
import app.di2.MapperModule
import app.di2.RepositoryModule
import app.path.BasePath
import com.ixbevia.app.features.businessentity.BusinessEntitySelector
import com.ixbevia.app.features.businessentity.BusinessEntitySelectorViewModel
import com.ixbevia.app.features.tabnavigation.NavigateToTab
import com.ixbevia.app.features.tabnavigation.SelectedTabChanged
import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.app.features.tabnavigation.TabNavigationItemSelected
import com.ixbevia.app.features.tabnavigation.TabNavigationViewModel
import com.ixbevia.core.impl.dev.PreferencesDeveloperToolFlags
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.tools.DeveloperTool
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.data.SignedInSession
import com.ixbevia.data.StubApi
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.testing.FakeAndroidKeyStore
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
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import menu.MenuSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeRule

/** Jobs 2.2-2.4 and the tab rules, on the app's repositories over the stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val compose = ComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val client by lazy { StubApi.client() }
    private val businesses by lazy {
        RepositoryModule.businessEntityRepository(DataModule.businessEntityService(client), DataModule.selectionStore(app))
    }
    private val complianceFlag = MutableStateFlow(true)
    private val foreground = MutableStateFlow(false)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        StubBackend.start()
        StubBackend.reset()
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun tappingATabNavigatesAndReTappingItPopsToItsRoot() {
        val tabs = tabs()
        val effects = collect(tabs.eventFlow)
        val reselected = collect(tabs.tabSelectionFlow)

        tabs.processEvent(TabNavigationItemSelected(TabNavigationItem.Finances, "Finances", clicked = true))
        assertEquals(listOf(NavigateToTab(TabNavigationItem.Finances)), effects)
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

        complianceFlag.value = false
        assertFalse(TabNavigationItem.Compliance in tabs.uiStateFlow.value.visibleTabs)
        assertEquals(NavigateToTab(TabNavigationItem.Dashboard), effects.last())
    }

    @Test
    fun financesBadgeShowsPendingExpensesOnForeground() {
        val withoutMoneyPro = tabs()
        foreground.value = true
        stays { !withoutMoneyPro.uiStateFlow.value.hasBadge(TabNavigationItem.Finances) }

        foreground.value = false
        StubBackend.grant(StubBackend.OWNER_BUSINESS, "money_pro")
        val tabs = tabs()
        foreground.value = true
        eventually { tabs.uiStateFlow.value.hasBadge(TabNavigationItem.Finances) }
    }

    @Test
    fun pickingAnotherBusinessSwitchesTheSession() {
        val selected = collect(businesses.observeBusinessEntities())
        show { BusinessEntitySelector(viewModel = BusinessEntitySelectorViewModel(businesses)) }
        eventually { compose.onAllNodes(hasText("Maple Street Bakery LLC")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("main_screen/dropdown_business_entity").performClick()
        compose.onNodeWithText("Northwind Consulting Corp").performClick()
        eventually { (selected.last() as? Resource.Success)?.data?.uuid == StubBackend.SECOND_BUSINESS }
    }

    @Test
    fun developerMenuSheetTogglesADeveloperTool() {
        show { MenuSheet(PaddingValues(), object : BasePath("zb", null) {}) }
        compose.onNodeWithTag("developer_menu/switch_IgnoreInAppReviewCoolDown").performClick()
        val flags = PreferencesDeveloperToolFlags(app.getSharedPreferences("developer_tools", Context.MODE_PRIVATE))
        assertTrue(flags.test(DeveloperTool.IgnoreInAppReviewCoolDown))
        assertFalse(flags.test(DeveloperTool.AlwaysShowWhatsNewModal))
    }

    private fun tabs(): TabNavigationViewModel {
        val users = RepositoryModule.userSessionRepository(
            businesses,
            RepositoryModule.entitlementRepository(DataModule.entitlementService(client)),
            RepositoryModule.userRepository(DataModule.accountInfoService(client), SignedInSession()),
        )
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

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        ZbTheme(isDarkMode = false) {
            CompositionLocalProvider(BannerViewManagerLocal provide BannerViewManager {}) { content() }
        }
    }

    private fun <T> collect(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } } }

    private fun eventually(condition: () -> Boolean) {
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
        assertTrue(condition())
        Thread.sleep(100)
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
