/*
 * Drives the screens and view models reached from the menu one at a time: get help, formation
 * tracker, what's new, suggested update, in-app review and education studio. Each is built from
 * real repositories over a StubApi client. setUp starts and resets StubBackend and installs
 * FakeAndroidKeyStore before every test. show renders a screen inside the theme, a
 * ViewModelStoreOwner that holds the given models, a banner manager and a modal sheet host.
 * Developer tools are switched on through toolsOn, which the tools predicate reads at each call,
 * so a test can lift a cool-down halfway through. see, eventually and stays idle the main looper
 * between checks.
 */
package com.ixbevia.app.features

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import analytics.HelpInfoAnalytics
import app.analytics3.AppReviewAnalytics
import app.analytics3.DashboardTracker
import app.analytics3.SuggestedUpdateTracker
import app.design.theme.ZbTheme
import app.devtools.DeveloperToolPredicate
import app.di2.DataModule
import app.di2.RepositoryModule
import app.path.BasePath
import app.rating.RatingPromptPolicy
import app.state.AppStatePrefs
import app.update.SuggestedUpdatePrefs
import app.whatsnew.WhatsNewPreferences
import com.google.android.play.core.review.testing.FakeReviewManager
import com.ixbevia.app.features.education.EducationStudioViewModel
import com.ixbevia.app.features.gethelp.GetHelpScreen
import com.ixbevia.app.features.gethelp.GetHelpViewModel
import com.ixbevia.app.features.inappreview.InAppReviewModalViewModel
import com.ixbevia.app.features.inappreview.ReviewEventDispatcher
import com.ixbevia.app.features.suggestedupdate.RemindMeLaterClicked
import com.ixbevia.app.features.suggestedupdate.SuggestedUpdateScreen
import com.ixbevia.app.features.suggestedupdate.SuggestedUpdateViewModel
import com.ixbevia.app.features.whatsnew.WhatsNewModal
import com.ixbevia.app.features.whatsnew.WhatsNewViewModel
import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.tools.DeveloperTool
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalModalSheetHostState
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHost
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHostState
import com.ixbevia.data.RecordingErrorReporting
import com.ixbevia.data.SignedInSession
import com.ixbevia.data.StubApi
import com.ixbevia.feature.formation.ui.FinishMyFormationClicked
import com.ixbevia.feature.formation.ui.FormationTrackerScreen
import com.ixbevia.feature.formation.ui.FormationTrackerViewModel
import config.AppEnvironment
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.UserSupport
import testing.ComposeRule

/** The menu jobs and the rules they rest on (what's new seen, update and review cool-downs), over the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    @get:Rule
    val compose = ComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Platform, app version and a third value handed to the view models. 5.2.0 is below the 5.3.0
     * that the what's-new test dismisses.
     */
    private val environment = AppEnvironment("android", "5.2.0", "test")
    private val client by lazy { StubApi.client() }
    /**
     * Lazy, like the client, so nothing touches StubBackend before setUp has started and reset it.
     */
    private val businesses by lazy {
        RepositoryModule.businessEntityRepository(DataModule.businessEntityService(client), DataModule.selectionStore(app))
    }
    /**
     * Combines businesses, entitlements and account info into the session repository that
     * formation tracking reads.
     */
    private val users by lazy {
        RepositoryModule.userSessionRepository(
            businesses,
            RepositoryModule.entitlementRepository(DataModule.entitlementService(client)),
            RepositoryModule.userRepository(DataModule.accountInfoService(client), SignedInSession()),
        )
    }
    /**
     * Starts empty in each test; adding a tool here switches it on for every model built with
     * tools from then on.
     */
    private val toolsOn = mutableSetOf<DeveloperTool>()
    /**
     * Reads toolsOn at each test call, not once at construction.
     */
    private val tools = object : DeveloperToolPredicate {
        override fun test(tool: DeveloperTool) = tool in toolsOn
    }

    @Before
    fun setUp() {
        // Starting and then resetting gives each test a fresh backend state.
        StubBackend.start()
        StubBackend.reset()
        FakeAndroidKeyStore.install()
    }

    @Test
    fun getHelpOpensChatAndDialsThePhoneNumber() {
        var chats = 0
        // Only openChat is overridden and counted. Every other UserSupport call returns null
        // through none().
        val support = object : UserSupport by none() {
            override fun openChat() { chats++ }
        }
        // Registers a dialer activity for the dial intent, so the package manager resolves it when
        // the phone button fires.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Main" } })
        val helpInfo = RepositoryModule.helpInfoRepository(DataModule.helpInfoService(client))
        show { GetHelpScreen(root, viewModel = GetHelpViewModel(environment, HelpInfoAnalytics(none()), helpInfo, support)) }

        // The support hours come from the help info service, so seeing them proves the repository
        // loaded.
        see("Mon-Fri, 9am-6pm ET")
        compose.onNodeWithTag("get_help_screen/button_chat").performClick()
        assertEquals(1, chats)
        compose.onNodeWithTag("get_help_screen/button_phone").performClick()
        // started() pops the next started intent. Its action and tel: data must both match the
        // registered dial intent.
        eventually { started()?.let { it.action == Intent.ACTION_DIAL && it.data.toString() == "tel:+15550100" } == true }
    }

    @Test
    fun formationTrackerShowsTheTimelineAndFinishesInTheWebApp() {
        // A local builder, so the screen and the event check each get their own model. The URL
        // check therefore does not depend on the screen's model.
        fun tracker() = FormationTrackerViewModel(
            RepositoryModule.formationTimelineRepository(DataModule.formationTimelineService(client), users),
            tracking.FormationTrackerAnalytics(none()),
            environment,
        )
        show { FormationTrackerScreen(viewModel = tracker()) }
        see("Accuracy check")
        see("Order received")

        val finishing = tracker()
        finishing.processEvent(FinishMyFormationClicked("Finish my formation", ElementStyle.PRIMARY))
        // After FinishMyFormationClicked the model's state exposes the web app URL for finishing
        // the formation.
        assertEquals("https://www.business-portal.example/formation/finish", finishing.uiState.value.finishFormationUrl.toString())
    }

    @Test
    fun whatsNewShowsItsOverviewAndDismissingMarksItSeen() {
        val storage = WhatsNewPreferences(app, environment)
        // Cleared so dismissals from earlier tests do not leak into this one.
        val updates = SuggestedUpdatePrefs(app).also { it.clear() }
        val suggested = RepositoryModule.suggestedUpdateRepository(DataModule.suggestedUpdateService(client), updates)
        // Dismissing 5.3.0 permanently sets the suggested-update state that the what's-new
        // repository receives through suggested.
        suggested.dismissSuggestedUpdate("5.3.0", permanentDismiss = true)
        // Forces the modal to show whatever the stored last-seen version is.
        toolsOn += DeveloperTool.AlwaysShowWhatsNewModal
        val whatsNew = RepositoryModule.whatsNewRepository(environment, suggested, DataModule.whatsNewService(client), storage)
        val model = WhatsNewViewModel(whatsNew, DashboardTracker(none()), tools)
        show(model) { WhatsNewModal(root, model) }

        see("Sort pending expenses in one tap.")
        // Before dismissal the stored version is not the current one; dismissing must make it
        // current.
        assertFalse(storage.isLastSeenVersionCurrent())
        compose.onNodeWithTag("whats_new_screen/button_dismiss").performClick()
        // waitForIdle inside the poll lets the click's recomposition and state update finish
        // before each check.
        eventually { compose.waitForIdle(); model.state.value.whatsNewData == null }
        assertTrue(storage.isLastSeenVersionCurrent())
    }

    @Test
    fun suggestedUpdateOpensTheStoreAndRemindLaterWaits() {
        // All three prompts share these cleared prefs. The remind-later choice recorded through
        // shown is therefore what later and overridden read.
        val store = SuggestedUpdatePrefs(app).also { it.clear() }
        fun prompt() = SuggestedUpdateViewModel(
            RepositoryModule.suggestedUpdateRepository(DataModule.suggestedUpdateService(client), store),
            SuggestedUpdateTracker(none()),
            tools,
        )
        val shown = prompt()
        show { SuggestedUpdateScreen(shown) }
        see("Update available")
        compose.onNodeWithTag("suggested_update_screen/button_update_now").performClick()
        // Update now must open the Play Store details page for this app's own package.
        eventually { started()?.data == Uri.parse("market://details?id=${app.packageName}") }

        // Sent straight to the model. It stores a remind-later time that starts the cool-down.
        shown.processEvent(RemindMeLaterClicked("Remind me later"))
        val later = prompt()
        // Inside the cool-down a new model must keep the dialog off for a whole second.
        stays { !later.state.value.toggleSuggestedUpdateDialog }
        // With IgnoreSuggestedUpdateCoolDown on, the next model shows the dialog despite the
        // stored remind-later.
        toolsOn += DeveloperTool.IgnoreSuggestedUpdateCoolDown
        val overridden = prompt()
        eventually { overridden.state.value.toggleSuggestedUpdateDialog }
    }

    @Test
    fun reviewPromptWaitsForUseAndItsCoolDown() {
        val appState = AppStatePrefs(app)
        // The policy and the model share appState, so times written by one are seen by the other.
        val review = InAppReviewModalViewModel(
            RatingPromptPolicy(appState), appState, FakeReviewManager(app), RecordingErrorReporting(), AppReviewAnalytics(none()), tools,
        )
        // A real, set-up activity for the dispatcher to show the review flow against.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Routes the dispatcher's events into the model.
        val dispatcher = ReviewEventDispatcher(review::processEvent)

        dispatcher.show(activity, AppReviewSource.EXPENSES)
        // With no first login recorded the policy refuses, so no prompt time is stored for a whole
        // second.
        stays { appState.getLastPromptShownLoginTime() == null }

        // A first login 16 days back meets the usage rule, so the next request must record a
        // prompt time.
        appState.recordFirstLogin(LocalDateTime.now().minusDays(16))
        dispatcher.show(activity, AppReviewSource.EXPENSES)
        eventually { appState.getLastPromptShownLoginTime() != null }

        // Worked case: the last prompt is set to ten days ago, and the cool-down must still
        // refuse. The stored time must then stay before tenDaysAgo plus one day, meaning it was
        // not overwritten.
        val tenDaysAgo = LocalDateTime.now().minusDays(10)
        appState.setLastPromptShownLoginTime(tenDaysAgo)
        dispatcher.show(activity, AppReviewSource.EXPENSES)
        stays { appState.getLastPromptShownLoginTime()!!.isBefore(tenDaysAgo.plusDays(1)) }
        // With IgnoreInAppReviewCoolDown on, the prompt goes ahead and stamps a time near now.
        // That is after tenDaysAgo plus one day.
        toolsOn += DeveloperTool.IgnoreInAppReviewCoolDown
        dispatcher.show(activity, AppReviewSource.EXPENSES)
        eventually { appState.getLastPromptShownLoginTime()!!.isAfter(tenDaysAgo.plusDays(1)) }
    }

    @Test
    fun educationStudioOpensTheBusinessPage() {
        // The URL is built from the selected business, which for the seeded owner is
        // OWNER_BUSINESS.
        val studio = EducationStudioViewModel(businesses, environment)
        eventually {
            studio.state.value.url == "https://www.business-portal.example/businesses/${StubBackend.OWNER_BUSINESS}/education-studio"
        }
    }

    /**
     * Root path the get-help and what's-new screens are drawn under.
     */
    private val root = object : BasePath("zb", null) {}

    /** [content] as the root screen hosts it; [models] stand where Hilt would put them. */
    private fun show(vararg models: ViewModel, content: @Composable () -> Unit) = compose.setContent {
        // remember builds the owner once per composition. Each model is registered through a
        // factory that returns that instance, so a screen's class-keyed ViewModel lookup finds it.
        // This holds one model per class.
        val owner = remember {
            object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore()
            }.also { owner ->
                models.forEach { model ->
                    ViewModelProvider(owner, object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T = model as T
                    })[model.javaClass]
                }
            }
        }
        // Light theme, so text and tags match one fixed appearance.
        ZbTheme(isDarkMode = false) {
            // The locals that screens read: the ViewModel owner, a banner manager that ignores
            // banners, and the modal sheet state.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides owner,
                BannerViewManagerLocal provide BannerViewManager {},
                LocalModalSheetHostState provides remember { ModalSheetHostState() },
            ) {
                content()
                // Drawn after content, so sheets opened by the screen appear above it.
                ModalSheetHost()
            }
        }
    }

    private fun see(text: String, substring: Boolean = false) =
        eventually { compose.onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next one.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun <T> collect(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } } }

    private fun eventually(condition: () -> Boolean) {
        // 400 tries of 10 ms each, about 4 s.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition never held")
    }

    /** Runs the screens and view models for a second, checking [condition] all along. */
    private fun stays(condition: () -> Boolean) = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        // Ten rounds of 100 ms; the first false fails the test at once.
        assertTrue(condition())
        Thread.sleep(100)
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
