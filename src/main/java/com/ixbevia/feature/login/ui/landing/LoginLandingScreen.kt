/*
 * Builds the login landing screen in Jetpack Compose. LoginLandingScreen reads the view model's
 * state, turns its one-off error events into banners, and passes state fields and the view model's
 * processEvent to the stateless LoginLandingContent. Every user action travels back as a
 * LoginLandingViewEvent through that single onEvent callback: the sign-in button, the two
 * disclaimer texts and closing the web sheet. LoginLandingContent measures its logo and text block
 * after layout and feeds those heights back into the spacer above them, so a first layout is
 * followed by a recomposition that adjusts the gap. While state.webViewUrl is non-null, a modal
 * sheet holding a web view is shown over the content.
 */
package com.ixbevia.feature.login.ui.landing

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixbevia.core.ui.composable.common.banner.LocalBannerManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.buttons.ZenButton
import com.ixbevia.core.ui.composable.common.modal.AlertEffect
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.webview.ZenWebView
import com.ixbevia.core.ui.composable.common.webview.rememberZenWebViewState
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.defaultVerticalArrangement
import com.ixbevia.feature.login.R

import effects.ScreenEffect
import icons.ZbIcon
import theme.ZenBusinessLocalTheme

/**
 * Entry composable that wires the view model to the UI; the view model comes from Hilt by default,
 * and a test can pass its own instance.
 */
@Composable
fun LoginLandingScreen(
    vm: LoginLandingViewModel = hiltViewModel(),
) {
    // Collection is tied to the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state by vm.state.collectAsStateWithLifecycle()
    val bannerManager = LocalBannerManager.current
    val context = LocalContext.current
    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves, so recompositions do not start duplicate collectors.
    LaunchedEffect(Unit) {
        vm.eventFlow.collect { event ->
            when (event) {
                is ShowErrorEvent -> bannerManager.showError(event.error, context)
            }
        }
    }
    // The content gets plain values and a callback, not the view model, so it can be previewed or
    // tested in isolation.
    LoginLandingContent(
        showDisclaimer = state.isLoading,
        termsPrivacy = state.footerText,
        onEvent = vm::processEvent,
    )
    // Copied into a local so the null check below narrows it to a non-null String.
    val url = state.webViewUrl
    // The sheet is shown for exactly as long as webViewUrl is non-null; closing it only sends
    // WebViewClosed, and it disappears once the state no longer carries a URL.
    if (url != null) {
        ModalSheetLayout(
            onCloseClick = { vm.processEvent(WebViewClosed) },
            disableDrag = true,
        ) { contentPadding ->
            Column {
                // AlertEffect is placed ahead of the web view inside the sheet's column.
                AlertEffect()
                // The sheet's content padding is handed to the web view so its content is laid out
                // inside the sheet's insets.
                ZenWebView(rememberZenWebViewState(url), contentPadding)
            }
        }
    }
}

/**
 * FlowRow is still marked experimental, hence the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Disclaimer(
    termsUrl: String,
    privacyUrl: String,
    onEvent: (LoginLandingViewEvent) -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // FlowRow wraps the tappable text onto the next line when the lead-in and the link do not
        // fit on one line of a narrow screen.
        FlowRow(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 10.dp,
                    ),
            verticalArrangement = Arrangement.Center,
        ) {
            // The trailing space keeps the lead-in from touching the underlined text that follows.
            Text(
                text = "${stringResource(id = R.string.disclaimer)} ",
                style = ZenBusinessLocalTheme.typography.bodySmall,
                color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
            )
            Text(
                modifier =
                    Modifier.testTag(tag = "login_screen/terms")
                        .clickable {
                            // Sends the value unchanged, not the displayed text with its trailing
                            // period.
                            onEvent(TermsClicked(termsUrl))
                        },
                text = "$termsUrl.",
                style =
                    ZenBusinessLocalTheme.typography.bodySmall.merge(
                        TextStyle(textDecoration = TextDecoration.Underline),
                    ),
                color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
            )
        }
        FlowRow(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 10.dp,
                    ),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = "${stringResource(id = R.string.disclaimer_and)} ",
                style = ZenBusinessLocalTheme.typography.bodySmall,
                color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
            )
            Text(
                modifier =
                    Modifier.testTag(tag = "login_screen/privacy")
                        .clickable { onEvent(PrivacyPolicyClicked(privacyUrl)) },
                text = "$privacyUrl.",
                style =
                    ZenBusinessLocalTheme.typography.bodySmall.merge(
                        TextStyle(textDecoration = TextDecoration.Underline),
                    ),
                color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
            )
        }
        // The help text sits in a Row with only side padding, so unlike the two lines above it
        // gets no bottom gap.
        Row(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, end = 16.dp),
        ) {
            Text(
                text = stringResource(id = R.string.login_screen_help_text),
                style = ZenBusinessLocalTheme.typography.bodySmall,
                color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
            )
        }
    }
}

/**
 * Stateless body of the screen. showDisclaimer fades the headline, button and disclaimer block out
 * and shows a connecting icon in its place, while the block keeps its layout space.
 */
@Composable
private fun LoginLandingContent(
    showDisclaimer: Boolean = false,
    termsPrivacy: String,
    onEvent: (LoginLandingViewEvent) -> Unit = {},
) {
    // Alpha goes to 0 when showDisclaimer is true and back to 1 when it is false, animated with
    // the default tween. Only the column's drawing is affected, not its measured size.
    val alphaValue by animateFloatAsState(
        targetValue = if (showDisclaimer) 0f else 1f,
        animationSpec = tween(),
        label = "",
    )
    val context = LocalContext.current
    val title = stringResource(id = R.string.title)
    val subtitle = stringResource(id = R.string.subtitle)
    // ScreenShown is handed to ScreenEffect, which decides when to invoke it.
    ScreenEffect { onEvent(ScreenShown) }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationBlack),
    ) {
        // Screen height comes from the configuration in dp, so every fraction below is a share of
        // the whole screen height.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        val maxTopSpaceFraction = 0.3f
        // Starts at the maximum of 0.3 and is lowered once the real content heights are known.
        var topSpaceFraction by remember { mutableFloatStateOf(maxTopSpaceFraction) }
        val topSpaceHeight by rememberUpdatedState(screenHeight * topSpaceFraction)
        // Both heights are in pixels from onGloballyPositioned and stay 0 until the first layout
        // pass reports them.
        var logoHeight by remember { mutableIntStateOf(0) }
        var textBlockHeight by remember { mutableIntStateOf(0) }
        // Pixel heights are converted to dp so they can be compared with screenHeight.
        val contentHeight by rememberUpdatedState(
            with(LocalDensity.current) {
                (logoHeight + textBlockHeight).toDp()
            },
        )
        // Restarts whenever the measured content height changes. Example: on an 800dp screen with
        // 640dp of content, (800 - 640) / 800 = 0.2, giving a 160dp spacer. With 500dp of content
        // the result 0.375 is clamped to 0.3 (240dp). Content taller than the screen gives a
        // negative value, clamped to 0. Before measurement the content height is 0, which gives
        // 1.0, clamped back to 0.3.
        LaunchedEffect(contentHeight) {
            // Shrinks the space above the logo so that the logo and the texts fit on the screen
            topSpaceFraction =
                ((screenHeight - contentHeight) / screenHeight).coerceIn(0f, maxTopSpaceFraction)
        }
        // Scrolling keeps the content reachable even when the spacer has already shrunk to 0 and
        // the content is still taller than the screen.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .systemBarsPadding(),
            verticalArrangement = remember { defaultVerticalArrangement() },
        ) {
            // Height is screenHeight times topSpaceFraction, so it changes whenever the effect
            // above updates the fraction.
            Spacer(
                modifier = Modifier.height(topSpaceHeight),
            )
            // The wrapper Box exists only to report the logo's laid-out height into logoHeight.
            Box(
                modifier =
                    Modifier.onGloballyPositioned {
                        logoHeight = it.size.height
                    },
            ) {
                // The logo fills the width left after 48dp of padding on each side, and its height
                // follows from that width through the fixed aspect ratio.
                ZbIcon(
                    Modifier
                        .padding(horizontal = 48.dp)
                        .fillMaxWidth()
                        .aspectRatio(1.4606742f),
                    R.drawable.ic_zb_logo,
                )
            }
            // Reports the height of the whole text block. Fading changes only alpha, so this
            // height stays the same while loading, and the top spacing does not jump.
            Box(
                modifier =
                    Modifier.onGloballyPositioned {
                        textBlockHeight = it.size.height
                    },
            ) {
                Column(
                    modifier =
                        Modifier
                            .padding(top = 24.dp)
                            .alpha(alphaValue),
                ) {
                    Text(
                        text = stringResource(id = R.string.heading),
                        color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
                        style = ZenBusinessLocalTheme.typography.heading,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Text(
                        modifier =
                            Modifier
                                .width(285.dp)
                                .padding(
                                    top = 15.dp,
                                    bottom = 7.dp,
                                )
                                .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.enter_code),
                        style = ZenBusinessLocalTheme.typography.body,
                        color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
                        textAlign = TextAlign.Center,
                    )
                    ZenButton(
                        modifier =
                            Modifier.padding(16.dp).fillMaxWidth()
                                .testTag(tag = "login_screen/button_signin"),
                        label = stringResource(id = R.string.button),
                        backgroundColor = ZenBusinessLocalTheme.colors.colorOf(ZbColor.growthDeviation_20_40),
                        labelColor = ZenBusinessLocalTheme.colors.colorOf(ZbColor.growth30),
                        leadingIconColor = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationBlack),
                        onClick = { text, style ->
                            onEvent(SignInClicked(context, text, style))
                        },
                    )
                    // The title and subtitle strings are passed as termsUrl and privacyUrl, so
                    // they are what the disclaimer displays and what its click events carry.
                    Disclaimer(
                        termsUrl = title,
                        privacyUrl = subtitle,
                        onEvent = onEvent,
                    )
                    // Shows the footer text from the view model's state, centered below the
                    // disclaimer.
                    Text(
                        modifier =
                            Modifier
                                .padding(top = 16.dp)
                                .align(Alignment.CenterHorizontally),
                        text = termsPrivacy,
                        style = ZenBusinessLocalTheme.typography.caption,
                        textAlign = TextAlign.Center,
                        color = ZenBusinessLocalTheme.colors.colorOf(ZbColor.focusDeviationWhite),
                    )
                }
                // The Box stacks this icon on top of the fading column, pinned to its top center,
                // for as long as showDisclaimer is true.
                if (showDisclaimer) {
                    ZbIcon(
                        Modifier
                            .padding(top = 48.dp)
                            .size(52.dp)
                            .align(Alignment.TopCenter),
                        R.drawable.ic_connecting,
                    )
                }
            }
        }
    }
}
