/*
 * Builds the login flow UI on Compose. A root composable takes one-off effects from a
 * Hilt-provided LoginViewModel and turns them into navigation, modal navigation, an Activity
 * launch or an error banner. A nested nav host renders three screens: the main login page, a
 * formation-complete screen and a web view for the formation funnel. State flows down from
 * viewModel.getState(), and every user action flows back up as a LoginEvent through one
 * eventProcessor bound to viewModel.processEvent. Both the effect handler and the nav host build
 * LoginRoute.LoginGraph from the same parent, so every resolved target path sits under the graph
 * route that the nav host registers.
 */
package com.ixbevia.feature.login

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import garralio.RepeatingLottieAnimation
import app.ui.toggle2.MediumButton
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.composable.modifier.glow
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.javascript.FunnelCompletedJavascriptInterface
import com.ixbevia.core.ui.utils.throttleBefore
import com.ixbevia.feature.login.secondary.FormationCompleteScreen
import ui.tracking.TrackScreenViewed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.design.theme.ZbTheme
import app.nav.PushNavHost
import app.path.BasePath
import app.windowsize2.WindowSizeClassProvider
import ui.text.holder.resolveValue
import ui.text.holder.toAnnotatedString

/**
 * Public entry point. It creates both nav controllers and the view model here, so the effect
 * collector, the main nav host and the modal host all share one LoginViewModel instance and the
 * same controllers.
 */
@Composable
fun LoginScreen(
    parent: BasePath,
) {
    val navController = rememberNavController()
    // The modal sheet controller keeps its own back stack. ModalRoute effects go here and never
    // touch the main stack.
    val modalNavController = rememberModalSheetNavController()
    // Every effect target is resolved relative to this graph route, so a target's path depends on
    // the parent passed in.
    val loginRoute = LoginRoute.LoginGraph(parent)
    val viewModel: LoginViewModel = hiltViewModel()
    val eventProcessor: (LoginEvent) -> Unit = viewModel::processEvent
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    // Keyed on viewModel, so collection starts once and restarts only when a different view model
    // instance arrives. It is cancelled when this composable leaves composition. In the throttle,
    // only a Route followed by a Route waits 1000 ms; for example, ShowLicenses followed by Route
    // waits 0 ms.
    LaunchedEffect(viewModel) {
        // Consecutive navigation effects are spaced out by one second
        viewModel.getUiEvents()
            .throttleBefore({ previous, current ->
                if (previous is Route && current is Route) 1000L else 0L
            })
            .collect { effect ->
                when (effect) {
                    is FormationUrlReceived ->
                        eventProcessor(LoginEvent.UpdateFormationUrlWithAttribution(context, effect.url))
                    is ModalRoute ->
                        modalNavController.navigate(effect.target.resolvePath(loginRoute))
                    is Route ->
                        navController.navigate(effect.target.resolvePath(loginRoute))
                    // ShowLicenses is matched as a single object, with no type check. An explicit
                    // Intent opens OssLicensesMenuActivity from the composition's context.
                    ShowLicenses -> {
                        val intent = Intent(context, OssLicensesMenuActivity::class.java)
                        context.startActivity(intent)
                    }
                    is ShowErrorBanner ->
                        bannerManager.showError(effect.error, context)
                }
            }
    }
    // The same eventProcessor goes to both hosts, so every screen reports through processEvent.
    LoginNavHost(Modifier, parent, navController, viewModel, eventProcessor)
    // Only the web view's Done button in the modal graph reports back. Its text and style are
    // forwarded with the event.
    LoginModalNavHost(loginRoute, modalNavController) { text, style ->
        eventProcessor(LoginEvent.WebviewDoneButtonPressed(text, style))
    }
}

/**
 * Hosts the in-flow screens. State is collected here once and passed down, so the destinations
 * hold no view model reference of their own.
 */
@Composable
private fun LoginNavHost(
    modifier: Modifier,
    parent: BasePath,
    navController: NavHostController,
    viewModel: LoginViewModel,
    eventProcessor: (LoginEvent) -> Unit,
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED. Reading through the delegate makes
    // state changes recompose this host.
    val state by viewModel.getState().collectAsStateWithLifecycle()
    // Rebuilds the same LoginGraph as the caller from the same parent, so this host's route
    // matches the paths the effect collector navigates to.
    val loginRoute = LoginRoute.LoginGraph(parent)
    // This scope belongs to the nav host, not to any one destination. Coroutines launched from a
    // popped destination keep running after that destination leaves composition.
    val scope = rememberCoroutineScope()
    PushNavHost(
        modifier = modifier.fillMaxSize(),
        navController = navController,
        startDestination = LoginRoute.Login.resolvePath(loginRoute),
        route = loginRoute.path,
    ) {
        // Calls the private two-argument LoginScreen overload, not the public entry point; Kotlin
        // picks it by the parameter list.
        composable(LoginRoute.Login.resolvePath(loginRoute)) {
            LoginScreen(state, eventProcessor)
        }
        // Forward navigation slides in from the right over 300 ms, with the offset equal to the
        // full width, while the old screen leaves to the left over 500 ms at a linear rate. The
        // pop transitions mirror these directions.
        composable(
            route = LoginRoute.SecondaryLogin.resolvePath(loginRoute),
            enterTransition = { slideInHorizontally(tween(300)) { it } },
            exitTransition = { slideOutHorizontally(tween(500, easing = LinearEasing)) { -it } },
            popEnterTransition = { slideInHorizontally(tween(300)) { -it } },
            popExitTransition = { slideOutHorizontally(tween(500, easing = LinearEasing)) { it } },
        ) {
            FormationCompleteScreen(Modifier.systemBarsPadding()) {
                navController.popBackStack()
                // Let the back navigation settle before reporting completion
                scope.launch {
                    // The completion event fires 500 ms after the pop. It runs in the host scope,
                    // so it still arrives after this destination is gone.
                    delay(500)
                    eventProcessor(LoginEvent.FormationCompleteLoginButtonPressed(context))
                }
            }
        }
        // Arguments for this route are declared on the template and read back from the back stack
        // entry. The URL and title come from navigation, not from view state.
        composable(
            route = LoginRoute.FormationWebViewTemplate.resolvePath(loginRoute),
            arguments = LoginRoute.FormationWebViewTemplate.arguments,
        ) { backStackEntry ->
            val args = LoginRoute.FormationWebViewTemplate.WithArgs.fromBackStackEntry(backStackEntry)
            // The web view state is remembered for this URL, so it stays the same across
            // recompositions of this destination.
            val webViewState = rememberWebViewState(args.url)
            // The JavaScript bridge gets the host scope plus a callback. Its completion follows
            // the same pattern as the formation-complete screen: pop the web view first, then
            // report FunnelCompleted after 500 ms.
            val jsInterfaces = listOf(
                FunnelCompletedJavascriptInterface(
                    {
                        navController.popBackStack()
                        scope.launch {
                            delay(500)
                            eventProcessor(LoginEvent.FunnelCompleted)
                        }
                    },
                    scope,
                ),
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ZbTheme.colors.color(ZbColor.zuiTextWhite))
                    .systemBarsPadding(),
            ) {
                ZenWebViewWrapper(
                    state = webViewState,
                    topBar = {
                        WebViewTopBar(
                            {
                                // Cancel pops the web view and reports FunnelCanceled right away.
                                // Unlike funnel completion, there is no delay between the two.
                                MediumButton(
                                    modifier = Modifier
                                        .testTag("login_screen/button_cancel")
                                        .padding(start = 12.dp),
                                    text = stringResource(R.string.cancel),
                                    onClick = { text, style ->
                                        navController.popBackStack()
                                        eventProcessor(LoginEvent.FunnelCanceled(text, style))
                                    },
                                )
                            },
                            args.title,
                        )
                    },
                    effects = jsInterfaces,
                )
            }
        }
    }
}

/**
 * The main login page. It positions LoginContent according to the window width size class and
 * overlays a loading animation.
 */
@Composable
private fun LoginScreen(
    state: LoginViewState,
    eventProcessor: (LoginEvent) -> Unit,
) {
    val windowSizeClass = WindowSizeClassProvider.getCurrent()
    val widthSizeClass = windowSizeClass.widthSizeClass
    // Medium and Expanded widths centre the content in both directions. Compact, or any other
    // class, pins it to the top centre.
    val contentAlignment = if (
        widthSizeClass != WindowWidthSizeClass.Medium && widthSizeClass != WindowWidthSizeClass.Expanded
    ) {
        Alignment.TopCenter
    } else {
        Alignment.Center
    }
    // Reports ScreenViewed through the shared processor.
    TrackScreenViewed {
        eventProcessor(LoginEvent.ScreenViewed)
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ZbTheme.colors.color(ZbColor.zuiTextWhite),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = 16.dp),
            contentAlignment = contentAlignment,
        ) {
            // The loading animation is always centred, whatever contentAlignment is. It is emitted
            // before the content, so the content draws above it within the Box.
            if (state.isLoading) {
                RepeatingLottieAnimation(
                    Modifier
                        .size(52.dp)
                        .align(Alignment.Center),
                    R.raw.login_loading,
                )
            }
            // Compact keeps the full width and scrolls. Medium narrows to 70% of the width and
            // Expanded to 60%, so on a 1000 dp Expanded window the content is 600 dp wide. Any
            // other class gets neither a width limit nor scrolling.
            val contentModifier = when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> Modifier.verticalScroll(rememberScrollState())
                WindowWidthSizeClass.Medium -> Modifier
                    .fillMaxWidth(0.7f)
                    .verticalScroll(rememberScrollState())
                WindowWidthSizeClass.Expanded -> Modifier
                    .fillMaxWidth(0.6f)
                    .verticalScroll(rememberScrollState())
                else -> Modifier
            }
            LoginContent(contentModifier, state, eventProcessor)
        }
    }
}

/**
 * Lays out the logo, title, action buttons, highlights and legal links in one vertical stack. The
 * caller supplies width and scrolling through modifier.
 */
@Composable
private fun LoginContent(
    modifier: Modifier = Modifier,
    state: LoginViewState,
    eventProcessor: (LoginEvent) -> Unit,
) {
    // Fades to 0 while state.isLoading is true and back to 1 afterwards, using tween's default
    // duration. The alpha is applied only to the first inner Column, so the buttons and legal text
    // below stay fully opaque during loading.
    val contentAlpha by animateFloatAsState(
        targetValue = if (state.isLoading) 0f else 1f,
        animationSpec = tween(),
        label = "contentLoadingAlphaAnimation",
    )
    val context = LocalContext.current
    // Resolved once, so the text shown and the text sent with ViewLicensesButtonPressed are the
    // same value.
    val licensesText = state.licensesText.resolveValue()
    Column(modifier = modifier) {
        Column(
            modifier = Modifier.alpha(contentAlpha),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The offset moves the drawn logo down by 240 / 3.5 ≈ 68.6 dp without changing its
            // layout size. The logo therefore overlaps the title below by that amount.
            RepeatingLottieAnimation(
                Modifier
                    .size(240.dp)
                    .offset(y = (240 / 3.5).dp),
                R.raw.login_logo,
            )
            Text(
                text = state.title.resolveValue(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                textAlign = TextAlign.Center,
                style = ZbTheme.typography.headlineSmall,
            )
            // The subtitle comes from a function on the state, not a property. It is converted to
            // an annotated string and wrapped within a fixed 285 dp width.
            Text(
                text = state.subtitle().toAnnotatedString(),
                modifier = Modifier
                    .width(285.dp)
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = ZbTheme.typography.bodyMedium.copy(color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)),
            )
        }
        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button is shown only while state.hasFormationUrl() is true, and it animates in
            // and out when that changes. Its click sends the state's formationUrl along with the
            // button text and style.
            AnimatedVisibility(
                visible = state.hasFormationUrl(),
                label = "Start my business button animation",
            ) {
                PrimaryButton(
                    modifier = Modifier
                        .testTag("login_screen/button_start_my_business")
                        .glow(ZbTheme.colors.color(ZbColor.zuiSecondaryMain), 16.dp),
                    text = state.continueAction.resolveValue(),
                    leadingIconRes = R.drawable.ic_start_business,
                    onClick = { text, style ->
                        eventProcessor(LoginEvent.StartMyBusinessPressed(text, style, state.formationUrl!!))
                    },
                )
            }
            // The login button passes the composition context with its event, as the
            // formation-complete and funnel paths do.
            SecondaryButton(
                modifier = Modifier
                    .testTag("login_screen/button_log_in")
                    .padding(top = 16.dp),
                text = state.secondaryAction.resolveValue(),
                leadingIconRes = R.drawable.ic_log_in,
                onClick = { text, style ->
                    eventProcessor(LoginEvent.LoginButtonPressed(context, text, style))
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each option gets one centred row, and every row except the first has a green
                // check icon. With three options, the first shows text only and the next two show
                // icon plus text.
                state.options.forEachIndexed { index, highlight ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (index != 0) {
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .padding(end = 4.dp),
                                tint = ZbTheme.colors.color(ZbColor.zuiTextGreen),
                            )
                        }
                        Text(
                            text = highlight.resolveValue(),
                            color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
                            textAlign = TextAlign.Center,
                            style = ZbTheme.typography.bodySmall,
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tapping the licenses text sends ViewLicensesButtonPressed with the resolved
                // text. The licenses screen itself opens only when the view model emits
                // ShowLicenses to the collector in the public LoginScreen.
                Text(
                    text = licensesText,
                    modifier = Modifier
                        .testTag("login_screen/link_view_licenses")
                        .clickable { eventProcessor(LoginEvent.ViewLicensesButtonPressed(licensesText)) },
                    color = ZbTheme.colors.color(ZbColor.zuiSuccessMain),
                    style = ZbTheme.typography.bodyExtraSmall,
                )
                Text(
                    text = state.termsAction.resolveValue(),
                    color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
                    style = ZbTheme.typography.bodyExtraSmall,
                )
                // MarkdownText calls back with (url, linkText). LinkPressed takes them in the
                // reverse order, so they are swapped here.
                MarkdownText(
                    Modifier.testTag("login_screen/link_privacy_and_terms"),
                    state.getLegalText().resolveValue(),
                    ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                    ZbTheme.typography.bodyExtraSmall,
                    ZbTheme.colors.color(ZbColor.zuiSuccessMain),
                ) { url, linkText ->
                    eventProcessor(LoginEvent.LinkPressed(linkText, url))
                }
                Text(
                    text = state.versionText.resolveValue(),
                    color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.bodyExtraSmall,
                )
            }
        }
        // Leaves 32 dp of empty space after the legal block, so scrolling ends with some room
        // below the version text.
        Spacer(Modifier.size(32.dp))
    }
}
