/*
 * Builds the frame that every dashboard widget sits in, plus the card that holds a widget's body.
 * DashboardWidget places a title row above either the content or an error view, and shows a
 * call-to-action only in the normal state. DashboardWidgetCard draws the rounded, bordered surface
 * and can cover its content with a grey placeholder. BaseWidget and WidgetCard forward to these
 * two and put a caller's loading content in place of the real content. DashboardWidget uses
 * loading only to hide the call-to-action and never passes it to a card.
 */
package com.ixbevia.app.features.dashboard.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import app.errorstate.UnexpectedErrorScreen
import com.ixbevia.app.R
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * The frame of a dashboard widget: a title row with an optional CTA, then the content, or the error
 * view when [error] is set. [padding] surrounds the widget, [contentPadding] only the error view (the
 * content pads itself). The CTA reports its label, the resource name of its chevron and its style.
 */
@Composable
fun DashboardWidget(
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    titlePadding: PaddingValues = PaddingValues(0.dp),
    ctaPadding: PaddingValues = PaddingValues(0.dp),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    title: String? = null,
    ctaLabelShown: Boolean = true,
    ctaLabel: String? = null,
    ctaTestTag: String? = null,
    onCtaClick: (String, String, ElementStyle) -> Unit = { _, _, _ -> },
    loading: Boolean = false,
    error: Throwable? = null,
    errorContent: (@Composable (Throwable) -> Unit)? = null,
    onRetryClick: (String, ElementStyle) -> Unit = { _, _ -> },
    content: @Composable () -> Unit,
) {
    // The chevron's resource name is read from the current Context's resources, so the click
    // handler can pass it on as a String together with the label and the TERTIARY style.
    val chevronName = LocalContext.current.resources.getResourceName(R.drawable.ic_chevron_right)
    // The outer padding surrounds the whole widget, title row included, and there is 8dp of space
    // between the title row and the body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes weight 1f, so it fills the free width and pushes the call-to-action
            // to the end. A null title draws empty text, and the row stays in place.
            Text(
                text = title.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .padding(titlePadding),
                color = ZbTheme.colors.color(ZbColor.focus90),
                style = ZbTheme.typography.titleMedium,
            )
            // No CTA while loading or failed, so it never leads to a page of missing data.
            if (ctaLabel != null && ctaLabelShown && !loading && error == null) {
                // ctaPadding comes before clickable in the chain, so the padding sits outside the
                // touch area. The test tag is added only when one is given.
                Row(
                    modifier = Modifier
                        .padding(ctaPadding)
                        .clickable { onCtaClick(ctaLabel, chevronName, ElementStyle.TERTIARY) }
                        .then(if (ctaTestTag != null) Modifier.testTag(ctaTestTag) else Modifier),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = ctaLabel,
                        color = ZbTheme.colors.color(ZbColor.peaceDefault),
                        style = ZbTheme.typography.labelMedium,
                    )
                    // The chevron shares the label's tint. Its null contentDescription leaves the
                    // label as the only thing accessibility services read.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        tint = ZbTheme.colors.color(ZbColor.peaceDefault),
                    )
                }
            }
        }
        // The error wins over the content: while error is non-null, content is not composed at
        // all.
        if (error != null) {
            // contentPadding pads only the error view, because the content handles its own
            // padding.
            Box(modifier = Modifier.padding(contentPadding)) {
                if (errorContent != null) {
                    errorContent(error)
                } else {
                    // With no custom errorContent, the stock error screen is wrapped in a card.
                    // onRetryClick is passed straight through as its reload handler.
                    DashboardWidgetCard {
                        UnexpectedErrorScreen(exception = error, onReloadClicked = onRetryClick)
                    }
                }
            }
        } else {
            content()
        }
    }
}

/**
 * A rounded, bordered card of a widget. While [loading] a plain placeholder covers the content,
 * which keeps the card's size.
 */
@Composable
fun DashboardWidgetCard(
    backgroundColor: Color = ZbTheme.colors.color(ZbColor.focusDeviation_00_10),
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    testTag: String? = null,
    loading: Boolean = false,
    showBorder: Boolean = true,
    content: @Composable () -> Unit,
) {
    // One shape serves both the border and the clip, so the border follows the same rounded
    // corners as the background.
    val shape = RoundedCornerShape(ZbTheme.dimens.cornerRadius)
    // Clicks are attached only when onClick is set and the card is not loading. Because clip comes
    // before background and clickable, both the fill and the click ripple stay inside the rounded
    // shape.
    Box(
        modifier = Modifier
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
            .then(if (showBorder) Modifier.border(1.dp, ZbTheme.colors.color(ZbColor.zuiBorderMain), shape) else Modifier)
            .clip(shape)
            .background(backgroundColor)
            .then(if (onClick != null && !loading) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        Box(modifier = Modifier.padding(contentPadding)) {
            content()
        }
        // The content is still composed and measured under the overlay. matchParentSize makes the
        // grey box exactly as large as the padded content, so the card keeps its size while
        // loading.
        if (loading) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain)),
            )
        }
    }
}

/** [DashboardWidget] in the form the education widget calls it: [loadingContent] takes the content's place while [loading]. */
@Composable
fun BaseWidget(
    padding: PaddingValues,
    titlePadding: PaddingValues,
    ctaPadding: PaddingValues,
    contentPadding: PaddingValues,
    title: String?,
    ctaLabel: String?,
    ctaTestTag: String?,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    loading: Boolean,
    error: Throwable?,
    loadingContent: @Composable () -> Unit,
    errorContent: @Composable (Throwable) -> Unit,
    content: @Composable () -> Unit,
) = DashboardWidget(padding, titlePadding, ctaPadding, contentPadding, title, true, ctaLabel, ctaTestTag, onCtaClick, loading, error, errorContent) {
    // The loading swap happens inside the content slot, so an error still replaces loadingContent.
    // errorContent is always passed here, so the stock error view and the no-op retry are never
    // used.
    if (loading) loadingContent() else content()
}

/**
 * [DashboardWidgetCard] in the form the education widget calls it: [loadingContent], when given, takes the
 * content's place while [isLoading]. The corners are the theme's ([cornerRadius] is always that).
 */
@Composable
fun WidgetCard(
    backgroundColor: Color,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    testTag: String? = null,
    isLoading: Boolean = false,
    showBorder: Boolean = true,
    @Suppress("UNUSED_PARAMETER") cornerRadius: Dp = ZbTheme.dimens.cornerRadius,
    loadingContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = DashboardWidgetCard(backgroundColor, onClick.takeUnless { isLoading }, contentPadding, testTag, isLoading && loadingContent == null, showBorder) {
    // Worked cases: isLoading=true with no loadingContent gives the card's grey overlay over
    // content. isLoading=true with loadingContent given shows loadingContent with no overlay. In
    // both cases onClick is dropped, so the card can't be tapped.
    if (isLoading && loadingContent != null) loadingContent() else content()
}
