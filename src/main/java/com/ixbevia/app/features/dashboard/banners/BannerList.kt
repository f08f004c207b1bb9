/*
 * Shows the dashboard's banners as a stack of cards that are drawn from the view model's state.
 * The stack fades in two seconds after the state reports the banner as visible, and it fades out
 * after a one-second delay. The last item in bannerList is drawn on top and is the only card that
 * can be swiped. Its drag offset, divided by the first width it reports, gives a progress from 0
 * to 1 that grows and lifts the card beneath it. Impressions, closes and button taps go back to
 * the view model as events, and button taps then call the matching navigation callback.
 */
package com.ixbevia.app.features.dashboard.banners

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.BannerCard as BannerCardInfo
import com.ixbevia.core.ui.design.colors.ZbColor
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.design.theme.ZbTheme

/**
 * isDashboardLoading defaults to true, so DashboardLoaded is sent only after the caller passes
 * false.
 */
@Composable
fun BannerList(
    model: BannerListViewModel = hiltViewModel(),
    isDashboardLoading: Boolean = true,
    openCalmeLioDetails: () -> Unit,
    openBlrProduct: () -> Unit,
) {
    val viewState by model.state.collectAsStateWithLifecycle()
    // Every impression, close and tap below goes to the view model through this bound reference.
    val eventProcessor = model::processEvent

    // One state object is passed to every BannerCard as cardHeight, so all cards share a single
    // height value that starts at 140dp.
    val bannerCardHeight = remember { mutableStateOf(140.dp) }
    // Because this is saveable, a recreated screen shows the banner at once if it was already
    // showing. The effect below then only sets it to true again after its delay.
    val restoredShowBanner = rememberSaveable { mutableStateOf(false) }
    val isVisible = viewState.isBannerVisible

    // The effect is keyed on visibility, so a change cancels a pending delay. For example, if the
    // state turns visible and then hidden within two seconds, the banner never appears.
    LaunchedEffect(isVisible) {
        if (!viewState.isBannerVisible) {
            restoredShowBanner.value = false
        } else {
            delay(2.seconds)
            restoredShowBanner.value = true
        }
    }

    // Runs whenever the loading flag changes, including the first composition. DashboardLoaded is
    // sent each time the flag is false.
    LaunchedEffect(isDashboardLoading) {
        if (!isDashboardLoading) {
            eventProcessor(DashboardLoaded)
        }
    }

    // Reruns whenever the card count changes. It sends HideBanner only when exactly one item is
    // left, and not when the list is empty.
    LaunchedEffect(viewState.bannerList.size) {
        if (viewState.bannerList.size == 1) {
            eventProcessor(HideBanner)
        }
    }

    // The one-second delay on the exit fade keeps the cards on screen briefly after
    // restoredShowBanner turns false.
    AnimatedVisibility(
        visible = restoredShowBanner.value,
        enter = fadeIn(),
        exit = fadeOut(
            animationSpec = tween(delayMillis = 1000),
        ),
    ) {
        // Used below to turn title resource ids into strings for the impression events.
        val viewContext = LocalContext.current

        Column(
            modifier = Modifier.testTag("dashboard_screen/dashboard_banner_list"),
        ) {
            Spacer(Modifier.height(24.dp))

            Box {
                // swipeOffsetState holds the top card's latest offset. swipeScaleState holds the
                // first width value the top card reported, which is then kept.
                val swipeOffsetState = remember { mutableFloatStateOf(0f) }
                val swipeScaleState = remember { mutableFloatStateOf(0f) }

                // Share of the top card's swipe, measured against the first offset it reported
                val swipeProgress by remember {
                    derivedStateOf {
                        // Until a width has been reported, the progress stays 0, which avoids
                        // dividing by zero. For example, an offset of 90 against a width of 300
                        // gives 0.3, and a negative offset is clamped to 0.
                        if (swipeScaleState.floatValue == 0f) {
                            0f
                        } else {
                            (swipeOffsetState.floatValue / swipeScaleState.floatValue).coerceIn(0f, 1f)
                        }
                    }
                }

                // The card right below the top one grows and moves up while the top card is swiped
                val cardScales = List(viewState.bannerList.size) { index ->
                    animateFloatAsState(
                        targetValue = lerp(
                            0.95f,
                            1f,
                            if (index == viewState.bannerList.size - 2) swipeProgress else 0f,
                        ),
                    )
                }
                // Only the second-to-last card follows the progress. At 0.3 its offset target is
                // 7dp and its scale target is 0.965. Every other card stays at 10dp and 0.95. The
                // entry for the top card is created but never applied.
                val cardOffsets = List(viewState.bannerList.size) { index ->
                    animateDpAsState(
                        targetValue = lerp(
                            10.dp,
                            0.dp,
                            if (index == viewState.bannerList.size - 2) swipeProgress else 0f,
                        ),
                    )
                }

                // The Box draws items in list order, so later items are painted over earlier ones
                // and the last index is the visible top card.
                viewState.bannerList.forEachIndexed { bannerCardIndex, bannerCardInfo ->
                    val updateSwipeOffset: (Float) -> Unit = { offset ->
                        if (bannerCardIndex == viewState.bannerList.size - 1) {
                            // Only the top card writes the shared offset, so the progress always
                            // follows the card the user can actually drag.
                            swipeOffsetState.floatValue = offset
                        }
                    }
                    // The width is taken only from the top card and only while nothing has been
                    // stored yet, so the first value reported is kept as the divisor.
                    val updateSwipeScale: (Float) -> Unit = { offset ->
                        if (bannerCardIndex == viewState.bannerList.size - 1 && swipeScaleState.floatValue == 0f) {
                            swipeScaleState.floatValue = offset
                        }
                    }
                    // Reads the list size through state, so when a card is removed the card that
                    // is now last becomes swipeable without a new remember.
                    val isTopCard by remember {
                        derivedStateOf { bannerCardIndex == viewState.bannerList.size - 1 }
                    }
                    // The top card is drawn at full size with no offset. Cards beneath it get the
                    // animated scale and offset.
                    val modifier = if (bannerCardIndex == viewState.bannerList.size - 1) {
                        Modifier
                    } else {
                        Modifier
                            .scale(cardScales[bannerCardIndex].value)
                            .offset(y = cardOffsets[bannerCardIndex].value)
                    }

                    // Fires when an item first appears and again whenever the list size changes.
                    // This reports an impression for each card that becomes the top one, but only
                    // for CalmeLio and Blr cards.
                    LaunchedEffect(true, viewState.bannerList.size) {
                        if (bannerCardIndex == viewState.bannerList.size - 1) {
                            when (bannerCardInfo) {
                                is BannerCardInfo.CalmeLio -> {
                                    // The title is resolved through the current resources, so the
                                    // event carries the text in the device's active language.
                                    val title = viewContext.resources.getString(bannerCardInfo.titleRes)
                                    eventProcessor(CalmeLioBannerViewed(title))
                                }

                                is BannerCardInfo.Blr -> {
                                    val title = viewContext.resources.getString(bannerCardInfo.titleRes)

                                    eventProcessor(BlrBannerViewed(title))
                                }

                                else -> Unit
                            }
                        }
                    }

                    // The box applies the stack scale and offset, and centering keeps a
                    // scaled-down card aligned under the top card.
                    Box(
                        modifier = modifier,
                        contentAlignment = Alignment.Center,
                    ) {
                        // A Placeholder card cannot be swiped or closed and has no action. It
                        // still reports its width, so a Placeholder on top can set the stored
                        // divisor.
                        when (bannerCardInfo) {
                            is BannerCardInfo.CalmeLio -> BannerCard(
                                bannerData = bannerCardInfo,
                                testTag = "dashboard_screen/card_dashboard_banner_tax_services",
                                swipeable = isTopCard,
                                cardHeight = bannerCardHeight,
                                swipeProgress = { updateSwipeOffset(it) },
                                width = { updateSwipeScale(it) },
                                closeCard = { triggerType ->
                                    eventProcessor(
                                        CloseBanner(bannerData = bannerCardInfo, assetName = triggerType),
                                    )
                                },
                                bannerCardAction = { buttonText, elementStyle ->
                                    eventProcessor(
                                        TrackBannerActionClicked(
                                            bannerData = bannerCardInfo,
                                            buttonText = buttonText,
                                            style = elementStyle,
                                        ),
                                    )

                                    openCalmeLioDetails.invoke()
                                },
                            )

                            is BannerCardInfo.Blr -> BannerCard(
                                bannerData = bannerCardInfo,
                                testTag = "dashboard_screen/card_dashboard_banner_blr",
                                swipeable = isTopCard,
                                cardHeight = bannerCardHeight,
                                swipeProgress = { updateSwipeOffset(it) },
                                width = { updateSwipeScale(it) },
                                closeCard = { triggerType ->
                                    eventProcessor(
                                        CloseBanner(bannerData = bannerCardInfo, assetName = triggerType),
                                    )
                                },
                                bannerCardAction = { buttonText, elementStyle ->
                                    eventProcessor(
                                        TrackBannerActionClicked(
                                            bannerData = bannerCardInfo,
                                            buttonText = buttonText,
                                            style = elementStyle,
                                        ),
                                    )

                                    openBlrProduct.invoke()
                                },
                            )

                            is BannerCardInfo.Placeholder -> BannerCard(
                                bannerData = bannerCardInfo,
                                backgroundColor = ZbTheme.colors.resolve(ZbColor.growth10),
                                swipeable = false,
                                cardHeight = bannerCardHeight,
                                swipeProgress = { },
                                width = { updateSwipeScale(it) },
                                bannerCardAction = { _, _ -> },
                            )
                        }
                    }
                }
            }
            // Adds space below the stack. It fades in and out together with the cards because it
            // sits inside AnimatedVisibility.
            Spacer(Modifier.height(32.dp))
        }
    }
}
