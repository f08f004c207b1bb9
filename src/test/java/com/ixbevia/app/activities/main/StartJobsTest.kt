package com.ixbevia.app.activities.main

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.design.theme.ZbTheme
import app.di2.AppConfigModule
import app.di2.CoreModule
import app.di2.DataModule
import app.di2.NetworkModule
import app.di2.RepositoryModule
import app.di2.SessionModule
import com.ixbevia.app.features.home.loading.HomeLoaderScreen
import com.ixbevia.app.features.home.loading.HomeLoaderViewModel
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.core.ui.composable.common.modal.LocalModalSheetHostState
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHost
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHostState
import com.ixbevia.core.auth.impl.auth0.Auth0SessionManager
import com.ixbevia.data.RecordingErrorReporting
import com.ixbevia.testing.FakeAndroidKeyStore
import com.ixbevia.testing.StubBackend
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeRule

/**
 * Jobs 1.1, 1.6 and 2.1 through the root and home loader view models, built as the app's modules build them, on the
 * real Auth0 session against the stand-in. They sign in at the stand-in's Auth0 endpoints, whose HTTPS port the app's
 * resources fix at 8485: run them on STUB_PORT 8484 (the default), not beside another stand-in on that port.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule
    val compose = ComposeRule()

    private val main = UnconfinedTestDispatcher()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val environment by lazy { CoreModule.environment(app) }
    private val errors = RecordingErrorReporting()
    private lateinit var session: Auth0SessionManager
    private var offline = false

    @Before
    fun setUp() {
        Dispatchers.setMain(main)
        StubBackend.start()
        StubBackend.reset()
        FakeAndroidKeyStore.install()
        val config = AppConfigModule.appConfig(app)
        val auth = SessionModule.authenticationClient(SessionModule.auth0(config))
        val credentials = SessionModule.credentialsManager(app, SessionModule.authTokenValues(), auth, errors)
        session = SessionModule.sessionController(none(), auth, credentials, errors, SessionModule.authService(SessionModule.auth0(config), config)) as Auth0SessionManager
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun launchRoutesToLoginWithoutStoredCredentialsAndHomeWithThem() {
        assertEquals(Route(AppRoute.Login), root().nextEffect())
        signIn()
        assertEquals(Route(AppRoute.Home), root().nextEffect())
    }

    @Test
    fun homeLoaderGoesOnOnceTheSessionLoadsAndItsReloadRetriesAfterAnError() {
        signIn()
        offline = true
        var loaded = 0
        showHomeLoader { loaded++ }
        eventually { compose.onAllNodes(hasTestTag("home_loader/error")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, loaded)

        offline = false
        compose.onNodeWithText("Reload").performClick()
        eventually { loaded == 1 }
    }

    @Test
    fun logoutFromTheHomeLoaderErrorEndsTheSessionAndRoutesToLogin() {
        signIn()
        val root = root()
        assertEquals(Route(AppRoute.Home), root.nextEffect())
        offline = true
        showHomeLoader {}
        eventually { compose.onAllNodes(hasTestTag("home_loader/error")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Logout").performClick()
        compose.onNodeWithTag("logout_modal_prompt").assertExists()
        compose.onNodeWithText("Modals logout confirm").performClick()
        assertEquals(Route(AppRoute.Login), root.nextEffect())
        assertFalse(session.statusFlow.value)
    }

    /** The root view model as MainActivity starts it: view created, splash gone. */
    private fun root() = RootViewModel(environment, none(), NetworkModule.forceUpdateSignaler(), session, none()).apply {
        processEvent(ViewCreated(null))
        processEvent(SplashScreenExiting)
    }

    private fun RootViewModel.nextEffect(): NavCommand {
        val effect = CoroutineScope(Dispatchers.Unconfined).async { viewEffects.first() }
        eventually { effect.isCompleted }
        return effect.getCompleted()
    }

    /** The home loader screen on its view model, over the app's GraphQL client (with a switch to take it offline). */
    private fun showHomeLoader(onSuccess: () -> Unit) {
        val http = NetworkModule.okHttpClient(session, environment, NetworkModule.cookieJar(app)).newBuilder()
            .addInterceptor { chain -> if (offline) throw IOException("offline") else chain.proceed(chain.request()) }.build()
        val client = NetworkModule.apolloClient(
            NetworkModule.errorApolloInterceptor(AuthFailureObserver(session), errors, NetworkModule.forceUpdateSignaler()), http,
        )
        val users = RepositoryModule.userSessionRepository(
            RepositoryModule.businessEntityRepository(DataModule.businessEntityService(client), DataModule.selectionStore(app)),
            RepositoryModule.entitlementRepository(DataModule.entitlementService(client)),
            RepositoryModule.userRepository(DataModule.accountInfoService(client), session),
        )
        val whatsNew = RepositoryModule.whatsNewRepository(
            environment,
            RepositoryModule.suggestedUpdateRepository(DataModule.suggestedUpdateService(client), DataModule.suggestedUpdateStore(app)),
            DataModule.whatsNewService(client),
            DataModule.whatsNewStorage(app, environment),
        )
        val viewModel = HomeLoaderViewModel(RepositoryModule.helpInfoRepository(DataModule.helpInfoService(client)), none(), session, users, whatsNew)
        // The screen finds its view model in the store it is given, as it would find the one Hilt made.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[HomeLoaderViewModel::class.java]
        compose.setContent {
            ZbTheme(isDarkMode = false) {
                // As the root screen hosts it: sheets, such as the logout prompt, show in the modal sheet host.
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalModalSheetHostState provides remember { ModalSheetHostState() }) {
                    HomeLoaderScreen(onSuccess)
                    ModalSheetHost()
                }
            }
        }
    }

    /** Stored credentials, as a finished web sign-in leaves them: the owner's, from the stand-in's authorize and token. */
    private fun signIn() {
        val config = AppConfigModule.appConfig(app)
        val redirect = "https://127.0.0.1/callback"
        val page = URL("https://127.0.0.1:${StubBackend.PORT + 1}/authorize?client_id=${config.clientId}&response_type=code" +
            "&redirect_uri=$redirect&code_challenge=verifier&code_challenge_method=plain").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!
        session.saveCredentials(SessionModule.authenticationClient(SessionModule.auth0(config)).token(code, "verifier", redirect).execute())
    }

    /** Turns the main looper and the view models' clock until [condition] holds. */
    private fun eventually(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            main.scheduler.advanceTimeBy(100)
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(5)
        }
        error("condition never held")
    }

    /** An interface whose calls do nothing: the analytics and links these jobs don't look at. */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
