/*
 * Builds a product checkout flow in Compose. The public entry point hands off to a nav host. The
 * nav host gets a Hilt view model, collects its state and one-shot effects, and hosts the main
 * checkout, FAQ and web view destinations under a route derived from the parent path. The main
 * destination draws only from the UI state and reports every user action to the view model as a
 * view event. Effects go to ProductCheckoutEffectCollector, so navigation, banners and completion
 * handling run outside these composables. While the state reports processing, a full-screen
 * overlay covers the checkout and modal sheet swiping is switched off until the effect is
 * disposed.
 */
package com.ixbevia.feature.products.productcheckout

import analytics.OnScreenView
import android.annotation.SuppressLint
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.path.BasePath
import backhandler.ZbBackHandler
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.LocalBannerManager
import com.ixbevia.core.ui.composable.common.buttons.ZbTextButton
import com.ixbevia.core.ui.composable.common.modal.LocalModalSheetSwipeEnabled
import com.ixbevia.core.ui.design.colors.ZbColor
import media.ZbAnimation
import res.R
import review.LocalInAppReviewFeedbackManager
import theme.ZbTheme

/**
 * Public entry point. Parent path, padding and completion callback are passed unchanged to the nav
 * host, which owns the view model and navigation.
 */
@Composable
fun ProductCheckoutScreen(
    parent: BasePath,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onCheckoutComplete: () -> Unit = {},
) {
    ProductCheckoutNavHost(parent, paddingValues, onCheckoutComplete)
}

/**
 * Holds no state except its scroll position. Everything shown comes from viewState, and every
 * interaction leaves through onViewEvent.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun ProductCheckoutScreen(
    viewState: ProductCheckoutUiState,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onViewEvent: (ProductCheckoutViewEvent) -> Unit,
) {
    val scrollState = rememberScrollState()
    // requireNotNull throws IllegalArgumentException when no back dispatcher owner is present in
    // the composition, so this screen needs an activity-backed host.
    val backDispatcherOwner = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    val termsUrl = viewState.termsUrl
    val privacyUrl = viewState.privacyUrl

    // Wraps each legal label and its URL as an inline link of the form [label](url) and passes
    // both into the disclaimer format string, e.g. label Terms with url u gives [Terms](u). The
    // string is rebuilt on every recomposition.
    val consentGuard = buildString {
        val termsInlineLink = "[${stringResource(R.string.product_checkout_processing_disclaimer_legal_terms)}](${termsUrl})"
        val metaInlineLink = "[${stringResource(R.string.product_checkout_processing_disclaimer_legal_meta)}](${privacyUrl})"
        append(stringResource(R.string.product_checkout_processing_disclaimer, termsInlineLink, metaInlineLink))
    }

    // The screen-view analytics event is sent through the OnScreenView hook, not from a plain
    // composition side effect.
    OnScreenView {
        onViewEvent(ScreenViewedEvent)
    }

    // The resume effect below is keyed on the constant true and never restarts, so
    // rememberUpdatedState lets it read the latest error instead of the one captured at first
    // composition. For example, a user returns to the app after paying elsewhere, and if an error
    // is set at that resume, WatchPaymentsEvent is sent.
    val currentError by rememberUpdatedState(viewState.error)
    LifecycleResumeEffect(true) {
        if (currentError != null) {
            onViewEvent(WatchPaymentsEvent)
        }
        // LifecycleResumeEffect requires a pause/dispose block; nothing was started on resume, so
        // there is nothing to undo.
        onPauseOrDispose {}
    }

    // Children of this Box are drawn in order, so the processing overlay declared after the
    // Scaffold sits over its top bar, content and bottom bar.
    Box {
        Scaffold(
            modifier = Modifier
                .padding(paddingValues)
                .testTag("product_checkout_screen"),
            topBar = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Cancel logs the button text and style, then goes through the system back
                        // dispatcher. It therefore behaves exactly like a back press, popping the
                        // nav stack or leaving the screen.
                        ZbTextButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 8.dp)
                                .testTag("product_checkout_screen/button_cancel"),
                            text = stringResource(R.string.common_action_cancel),
                            onClick = { text, elementStyle ->
                                onViewEvent(AnalyticsEvent(text, elementStyle))
                                backDispatcherOwner.onBackPressed()
                            },
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // The drawable's resource name becomes the analytics label for the close
                        // icon. Pressing close only sends TrackCloseEvent and triggers no
                        // navigation here.
                        val resourceName = LocalContext.current.resources.getResourceName(R.drawable.zb_icon_close_large)
                        IconButton(
                            onClick = {
                                onViewEvent(TrackCloseEvent(resourceName, ElementStyle.ICON))
                            },
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.zb_icon_close_large),
                                contentDescription = null,
                            )
                        }
                    }

                    // The title is a sibling of the Row inside a centered Box, so it stays
                    // centered no matter how wide the cancel or close controls are.
                    Text(
                        text = stringResource(R.string.product_checkout_title),
                        textAlign = TextAlign.Center,
                        style = ZbTheme.typography.title,
                    )
                }
            },
            bottomBar = {
                SafeAnimatedVisibility(
                    viewState.error,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The bottom bar is gated on viewState.error through SafeAnimatedVisibility
                    // and fades in and out with it.
                    productCheckoutBottomBar(viewState, onViewEvent)
                }
            },
            // The scaffold padding is not applied; the content fills the whole box.
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Layers are stacked in order: checkout content, loading spinner, then failure
                    // view. A later layer draws over an earlier one when both are visible.
                    SafeAnimatedVisibility(
                        viewState.error,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        productCheckoutContent(viewState, scrollState, consentGuard, onViewEvent)
                    }
                    // The loading layer uses a plain Boolean, so the spinner fades over the
                    // content without removing it.
                    AnimatedVisibility(
                        visible = viewState.loading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                    SafeAnimatedVisibility(
                        viewState.failure,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // productCheckoutError receives the value that SafeAnimatedVisibility
                        // passes in from viewState.failure.
                        productCheckoutError(it, onViewEvent)
                    }
                }
            },
        )

        AnimatedVisibility(
            visible = viewState.processing,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A null message is shown as an empty string; the error code may be null and is
            // handled inside the overlay.
            PaymentProcessingScreen(viewState.message ?: "", viewState.errorCode)
        }
    }
}

/**
 * Full-screen overlay shown while a payment processes. Its content scrolls, so it still fits on
 * short screens.
 */
@Composable
private fun PaymentProcessingScreen(message: String, errorCode: Int?) {
    val scrollState = rememberScrollState()

    // Back presses are swallowed while the payment is processing.
    ZbBackHandler(onBack = {})

    Surface {
        Column(
            modifier = Modifier
                .testTag("product_checkout_screen/processing")
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(scrollState),
        ) {
            Text(
                text = stringResource(R.string.product_checkout_processing_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 24.dp, bottom = 72.dp),
                style = ZbTheme.typography.headline,
            )

            // The trailing lambda supplies a Spacer with the same 200 by 160 dp size as the
            // animation.
            ZbAnimation(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(200.dp, 160.dp),
                animationRes = R.raw.payment_processing,
            ) {
                Spacer(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(200.dp, 160.dp),
                )
            }

            Text(
                text = stringResource(R.string.product_checkout_processing_message),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 48.dp, bottom = 6.dp),
                color = ZbTheme.colors.color(ZbColor.focus90),
                textAlign = TextAlign.Center,
                style = ZbTheme.typography.subtitle,
            )

            Text(
                text = stringResource(R.string.product_checkout_processing_description),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 48.dp),
                color = ZbTheme.colors.color(ZbColor.focus90),
                textAlign = TextAlign.Center,
                style = ZbTheme.typography.body,
            )

            Surface(
                modifier = Modifier.padding(bottom = 24.dp),
                shape = ZbTheme.shapes.medium,
            ) {
                Column {
                    Text(text = message, style = ZbTheme.typography.body)
                    // The code appears on its own line only when present, e.g. 402 renders as the
                    // text 402 under the message.
                    if (errorCode != null) {
                        Text(text = errorCode.toString(), style = ZbTheme.typography.body)
                    }
                }
            }
        }
    }
}

@Composable
private fun ProductCheckoutNavHost(
    parent: BasePath,
    paddingValues: PaddingValues,
    onCheckoutComplete: () -> Unit,
) {
    // Obtained outside the NavHost, so one instance serves all destinations and its effects are
    // collected whichever destination is showing.
    val vm: ProductCheckoutViewModel = hiltViewModel()
    val viewState by vm.state.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    // Every destination route and the graph route itself are derived from this value, so different
    // parents produce distinct route strings.
    val hostRoute = ProductCheckoutEffect.Channel(parent)

    val bannerManager = LocalBannerManager.current
    val inAppReviewFeedbackManager = LocalInAppReviewFeedbackManager.current
    val context = LocalContext.current
    val modalSheetSwipeEnabled = LocalModalSheetSwipeEnabled.current

    // Keyed on the effects flow, so collection restarts only if a different flow instance appears
    // and stops when this composable leaves the composition.
    LaunchedEffect(vm.effects) {
        vm.effects.collect { effect ->
            ProductCheckoutEffectCollector.handleEffect(
                effect,
                navController,
                hostRoute,
                bannerManager,
                onCheckoutComplete,
                context,
                inAppReviewFeedbackManager,
            )
        }
    }

    // The modal sheet must not be swiped away while a payment is processing.
    DisposableEffect(viewState.processing) {
        // Passes the inverse of processing, e.g. processing true sends false. The safe call makes
        // this a no-op when no modal sheet provides the callback.
        modalSheetSwipeEnabled?.invoke(!viewState.processing)
        // Runs on dispose and before each rerun caused by a key change, so swiping is re-enabled
        // first and then set again from the new processing value.
        onDispose { modalSheetSwipeEnabled?.invoke(true) }
    }

    // The default transitions slide destinations in from and out to the right. The main
    // destination overrides them with negated offsets, so it moves to the left instead.
    NavHost(
        navController = navController,
        startDestination = ProductCheckoutEffect.Main.route(hostRoute),
        modifier = Modifier.fillMaxSize(),
        route = hostRoute.route(),
        enterTransition = {
            slideInHorizontally { it }
        },
        exitTransition = {
            slideOutHorizontally { it }
        },
    ) {

        composable(
            route = ProductCheckoutEffect.Main.route(hostRoute),
            enterTransition = {
                slideInHorizontally { -it }
            },
            exitTransition = {
                slideOutHorizontally { -it }
            },
        ) {
            // The view model's onViewEvent is passed as a function reference, so every event from
            // the main screen reaches the same view model instance.
            ProductCheckoutScreen(viewState, paddingValues, vm::onViewEvent)
        }

        composable(
            route = ProductCheckoutEffect.Faq.route(hostRoute),
        ) {
            productCheckoutFaq(paddingValues = paddingValues)
        }

        val webView = ProductCheckoutEffect.WebView
        // Argument definitions come from the WebView effect, and the back stack entry is handed
        // over so the destination can read those arguments.
        composable(route = webView.route(hostRoute), arguments = webView.arguments()) { backStackEntry ->
            productCheckoutWebView(backStackEntry = backStackEntry, paddingValues = paddingValues)
        }
    }
}
