/*
 * Renders dashboard banner cards in Compose. BannerCard wraps one banner in an optional
 * swipe-to-dismiss container with a shadow, a rounded clip, a border and a background, then picks
 * the inner content from the banner's subtype. A remembered BannerSwipeState drives dismissal, and
 * an effect calls closeCard with the asset name saved from the banner's dismiss callback once that
 * state reaches Closed. The measured width goes to the caller through width, and swipe progress
 * goes out negated through swipeProgress. The caller's cardHeight state only grows, to the tallest
 * card measured. The Placeholder subtype shows AllCaughtUpCard.
 */
package com.ixbevia.app.features.dashboard.banners

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import banner.BannerCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import expensebanner.ExpenseBanner
import app.ui.shadows.shadow
import app.design.theme.ZbTheme

/**
 * Lays out a centered column with a resource-backed title and a large subtitle, and uses a new
 * Placeholder when no data is passed.
 */
@Composable
fun AllCaughtUpCard(
    bannerData: BannerCard.Placeholder = BannerCard.Placeholder(),
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is a string resource id resolved here, while the subtitle below is shown as a
        // plain string.
        Text(
            text = stringResource(bannerData.title),
            style = ZbTheme.typography.titleMedium,
        )
        Text(
            text = bannerData.subtitle,
            fontSize = 48.sp,
        )
    }
}

/**
 * cardHeight belongs to the caller, so several cards sharing it end up with the same minimum
 * height.
 */
@Composable
fun BannerCard(
    bannerData: BannerCard,
    backgroundColor: Color = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    iconPadding: PaddingValues = PaddingValues(16.dp),
    testTag: String = "dashboard_screen/card_dashboard_banner",
    cornerRadius: Dp = ZbTheme.dimens.cornerRadius,
    swipeable: Boolean = true,
    cardHeight: MutableState<Dp>,
    swipeProgress: (Float) -> Unit,
    width: (Float) -> Unit,
    closeCard: (String?) -> Unit = {},
    bannerCardAction: (String, ElementStyle) -> Unit,
) {
    // Remembered so the swipe position survives recomposition, and it starts in Pending.
    val swipeState = remember { BannerSwipeState(SwipeState.Pending) }

    // Holds the constraint width in pixels, written during layout below and read by the width
    // effect.
    val maxWidth = remember {
        mutableFloatStateOf(0f)
    }

    // Asset name reported by the banner that was dismissed
    var iconResourceName by remember {
        mutableStateOf<String?>(null)
    }

    // Keyed on currentState, so it runs again on each state change. closeCard fires only for
    // Closed and passes the stored asset name, which is still null if no dismiss callback has set
    // it.
    LaunchedEffect(key1 = swipeState.currentState) {
        if (swipeState.currentState == SwipeState.Closed) {
            closeCard(iconResourceName)
        }
    }

    // The key is the measured width value, so this runs again whenever the width changes.
    LaunchedEffect(key1 = maxWidth.floatValue) {
        width(maxWidth.floatValue)
    }

    BoxWithConstraints {
        var swipeOffset by remember { mutableFloatStateOf(0f) }
        // Uses pixels, not dp: a 1080 px constraint makes the effect above call width(1080f).
        maxWidth.floatValue = constraints.maxWidth.toFloat()
        Box(
            modifier = Modifier
                .animateContentSize()
                .then(
                    if (swipeable) {
                        // The full width in pixels lets the modifier relate drag distance to the
                        // card's width. Each progress value is saved in swipeOffset and sent on
                        // negated, so 0.3 reaches swipeProgress as -0.3.
                        Modifier.swipeableBanner(
                            state = swipeState,
                            maxWidthPx = constraints.maxWidth.toFloat(),
                        ) { progress ->
                            swipeOffset = progress
                            swipeProgress(progress.times(-1))
                        }
                    } else {
                        // A non-swipeable card gets an empty modifier, so the chain is unchanged
                        // and it ignores drags.
                        Modifier
                    },
                ),
        ) {
            // The padding comes before the shadow, clip and border, so these follow the inset card
            // rather than the full swipe area.
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .padding(bottom = 1.dp)
                    .shadow(
                        ZbTheme.colors.getColor(ZbColor.zuiBorderDark),
                        0.dp,
                        1.dp,
                        1.dp,
                        RoundedCornerShape(cornerRadius),
                    )
                    .clip(RoundedCornerShape(cornerRadius))
                    .border(
                        width = 1.dp,
                        color = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
                        shape = RoundedCornerShape(cornerRadius),
                    ),
            ) {
                val density = LocalDensity.current
                // The minimum height comes from the shared cardHeight. After layout the measured
                // pixel height is converted to dp and the larger value kept, so if the stored
                // height is 100dp and this card measures 120dp, all cards grow to 120dp, and the
                // height never shrinks.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = cardHeight.value)
                        .onGloballyPositioned {
                            // Keep every card at the tallest height measured so far
                            cardHeight.value = max(with(density) { it.size.height.toDp() }, cardHeight.value)
                        }
                        .background(color = backgroundColor)
                        .testTag(tag = testTag)
                        .padding(iconPadding),
                    contentAlignment = Alignment.Center,
                ) {
                    // CalmeLio and Blr take the same path. Dismissing asks for the Closed
                    // animation and saves the asset name, and button taps pass straight to
                    // bannerCardAction.
                    when (bannerData) {
                        is BannerCard.CalmeLio -> {
                            ExpenseBanner(
                                bannerData,
                                { assetName: String ->
                                    swipeState.animateTo(SwipeState.Closed)
                                    // This name is set in the same callback that asks for Closed,
                                    // so the closing effect can read it when it runs after
                                    // recomposition.
                                    iconResourceName = assetName
                                },
                                { buttonText: String, style: ElementStyle ->
                                    bannerCardAction(buttonText, style)
                                },
                            )
                        }
                        is BannerCard.Blr -> {
                            ExpenseBanner(
                                bannerData,
                                { assetName: String ->
                                    swipeState.animateTo(SwipeState.Closed)
                                    iconResourceName = assetName
                                },
                                { buttonText: String, style: ElementStyle ->
                                    bannerCardAction(buttonText, style)
                                },
                            )
                        }
                        is BannerCard.Placeholder -> {
                            // The placeholder is drawn inside the same frame, with the same
                            // shadow, border and height rule.
                            AllCaughtUpCard(bannerData)
                        }
                    }
                }
            }
        }
    }
}
