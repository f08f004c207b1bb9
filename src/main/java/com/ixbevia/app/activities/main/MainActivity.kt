/*
 * Runs the app's single activity, which hosts the Compose UI and forwards lifecycle, intent and
 * configuration events to a RootViewModel. onCreate hides the recents screenshot on Android 13+,
 * holds the splash screen for a configured delay, registers the Plaid Link launcher and then sets
 * the themed content, which gets the launcher through a composition local. Plaid results go to
 * handlePlaidResult, which notifies the injected signaler and then the event listener. onResume
 * and onPause toggle FLAG_SECURE, and they start or stop the analytics debugger when its developer
 * tool flag is on.
 */
package com.ixbevia.app.activities.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.pelleza.link.OpenPlaidLink
import com.pelleza.link.Plaid
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import com.ixbevia.app.analytics.AnalyticsDebuggerManager
import app.design.theme.ZbTheme
import app.devtools.DeveloperToolPredicate
import com.ixbevia.app.di.SplashConfig
import com.ixbevia.app.utils.keepOnScreenFor
import app.windowsize.calculateWindowSizeClass
import app.windowsize2.WindowSizeClassProvider
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import com.ixbevia.banking.plaid.PlaidLinkEventListener
import com.ixbevia.banking.plaid.PlaidSignaler
import com.ixbevia.core.plaid.LocalPlaidLauncher
import com.ixbevia.core.tools.DeveloperTool
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var plaidSignaler: PlaidSignaler
    @Inject
    lateinit var plaidLinkEventListener: PlaidLinkEventListener
    @Inject
    lateinit var analyticsDebuggerManager: AnalyticsDebuggerManager
    @Inject
    lateinit var devToolFlags: DeveloperToolPredicate
    @Inject
    lateinit var checkDeposit: CheckDepositListener
    private val rootViewModel: RootViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setRecentsScreenshotEnabled only exists from API 33, so older devices skip it and rely
        // on the FLAG_SECURE set in onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setRecentsScreenshotEnabled(false)
        }

        val splashScreen = installSplashScreen()
        enableEdgeToEdge()

        // The delay is the integer resource named by SplashConfig.splashDelayResId, read as
        // milliseconds and widened to Long, and the callback sends SplashScreenExiting to the view
        // model.
        splashScreen.keepOnScreenFor(
            durationMs = resources.getInteger(SplashConfig.splashDelayResId).toLong(),
        ) {
            sendInitialEvent(rootViewModel)
        }

        // registerForActivityResult has to run before the activity is started, so the launcher is
        // created here and not inside composition, and each result is handed to handlePlaidResult
        // with the injected collaborators.
        val plaidLauncher =
            registerForActivityResult(OpenPlaidLink()) { result ->
                handlePlaidResult(
                    result = result,
                    plaidSignaler = plaidSignaler,
                    plaidLinkEventListener = plaidLinkEventListener,
                )
            }

        // Plaid's event listener is the same object that handlePlaidResult later notifies of
        // success or exit.
        Plaid.setLinkEventListener(plaidLinkEventListener)
        checkDeposit.onCompleted()

        setContent {
            val rootState by rootViewModel.viewStateFlow.collectAsStateWithLifecycle()
            val navController = rememberNavController()
            val configuration = LocalConfiguration.current
            val windowSizeClass = calculateWindowSizeClass(this)

            // The root view drops touches that arrive while another visible window covers it.
            LocalView.current.filterTouchesWhenObscured = true

            // The effect restarts whenever uiMode or fontScale changes, so switching to dark mode
            // or changing the font size sends updated analytics properties.
            LaunchedEffect(configuration.uiMode, configuration.fontScale) {
                rootViewModel.processEvent(
                    UpdateAnalyticsProperties(
                        theme = configuration.uiMode,
                        fontScale = configuration.fontScale,
                    ),
                )
            }

            // With a Unit key, ViewCreated and the launch intent are sent once each time this
            // enters composition, not on recomposition, and disposal does nothing.
            DisposableEffect(Unit) {
                rootViewModel.processEvent(ViewCreated(intent))
                onDispose { }
            }

            ZbTheme {
                // This exposes Compose test tags as resource ids so UI automation can find nodes.
                Surface(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                    // Descendants read the Plaid launcher from LocalPlaidLauncher and the window
                    // size class from the provider.
                    CompositionLocalProvider(
                        LocalPlaidLauncher provides plaidLauncher,
                        WindowSizeClassProvider.provide(windowSizeClass),
                    ) {
                        RootContent(navController, rootViewModel)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity reach the view model as NewIntentReceived,
        // apart from the launch intent sent as ViewCreated.
        rootViewModel.processEvent(NewIntentReceived(intent))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared while in the foreground so the window may be captured, and onPause
        // sets it again.
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (devToolFlags.test(DeveloperTool.AvoDebugger)) {
            analyticsDebuggerManager.startDebugger(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the app's content out of the recents screenshot while in the background
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (devToolFlags.test(DeveloperTool.AvoDebugger)) {
            analyticsDebuggerManager.stopDebugger(this)
        }
    }


    companion object {
        private fun sendInitialEvent(rootViewModel: RootViewModel) {
            rootViewModel.processEvent(SplashScreenExiting)
        }

        /**
         * On LinkSuccess the signaler gets the public token, institution and mapped accounts
         * before the listener is told, and on LinkExit the signaler is reset before the listener
         * is told.
         */
        private fun handlePlaidResult(
            result: LinkResult,
            plaidSignaler: PlaidSignaler,
            plaidLinkEventListener: PlaidLinkEventListener,
        ) {
            when (result) {
                is LinkSuccess -> {
                    plaidSignaler.onPlaidSuccess(
                        publicToken = result.publicToken,
                        institution = result.metadata.institution?.let(::PlaidInstitution),
                        accounts = result.metadata.accounts.map(::PlaidAccount),
                    )
                    plaidLinkEventListener.onSuccess(result)
                }

                is LinkExit -> {
                    plaidSignaler.reset()
                    plaidLinkEventListener.onExit(result)
                }
            }
        }
    }
}
