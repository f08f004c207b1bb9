/*
 * Shows welcome-message blocks followed by reply-suggestion chips, either plainly (FLAT) or inside
 * a rounded bubble (BUBBLE) that imitates frosted glass over the conversation background bitmap.
 * ComposerSuggestionsRow picks the container and maps the button alignment through a nested
 * content helper, which hands everything to ComposerSuggestionsContent. In bubble mode with a
 * bitmap, a positioning callback stores the row's window offset in state and samples one pixel to
 * choose a readable text colour. The draw pass reads that offset to crop the bitmap, blurs it on
 * API 31 and above, and lays a translucent theme tint on top.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.row

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.conversation.utils.LocalConversationBackground
import io.intercom.android.sdk.models.ComposerSuggestions
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.UxStyle
import io.intercom.android.sdk.survey.block.BlockRenderData
import io.intercom.android.sdk.survey.block.BlockView
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.component.ReplySuggestion
import io.intercom.android.sdk.ui.extension.ifTrue
import io.intercom.android.sdk.ui.theme.IntercomTheme
import io.intercom.android.sdk.utilities.generateContrastTextColor
import kotlin.math.roundToInt

/**
 * Preview data: one part holding two paragraph blocks, which ComposerSuggestionsContent flattens
 * into two BlockViews.
 */
private val previewWelcomeParts = listOf(
    io.intercom.android.sdk.models.Part.Builder()
        .withBlocks(
            listOf(
                io.intercom.android.sdk.blocks.lib.models.Block.Builder()
                    .withText("Hi there, what you like to get help with?")
                    .withType("PARAGRAPH"),
                io.intercom.android.sdk.blocks.lib.models.Block.Builder()
                    .withText("Alternatively, send a message and a member of the team will be with you")
                    .withType("PARAGRAPH")
            )
        )
        .build()
)

/**
 * Preview chips; each pairs an id string with the label shown.
 */
private val previewSuggestions = listOf(
    ReplySuggestion("1", "Production information"),
    ReplySuggestion("2", "Login assistance"),
    ReplySuggestion("3", "Updates"),
    ReplySuggestion("4", "Technical issue")
)

/**
 * Renders nothing when uxStyle.container is neither BUBBLE nor FLAT (the else branch); the
 * caller's modifier always lands on the outer Box.
 */
@Composable
fun ComposerSuggestionsRow(
    suggestions: List<ReplySuggestion>,
    welcomeParts: List<Part>,
    uxStyle: ComposerSuggestions.UxStyle,
    onSuggestionClick: (ReplySuggestion) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local helper so both container branches share one alignment mapping and callback wiring;
    // FLAT keeps the theme text colour default, BUBBLE passes the sampled colour.
    @Composable
    fun content(
        modifier: Modifier = Modifier,
        textColor: Color = IntercomTheme.colors.primaryText,
    ) {
        // Only the chip group follows this alignment; the welcome blocks stay start-aligned
        // because the Column itself uses Alignment.Start.
        val suggestionsHorizontalAlignment = when (uxStyle.alignButtons) {
            ComposerSuggestions.UxStyle.AlignButtons.LEFT -> Alignment.Start
            ComposerSuggestions.UxStyle.AlignButtons.RIGHT -> Alignment.End
        }
        ComposerSuggestionsContent(
            suggestions = suggestions,
            welcomeParts = welcomeParts,
            modifier = modifier,
            suggestionsHorizontalAlignment = suggestionsHorizontalAlignment,
            onSuggestionClick = onSuggestionClick,
            textColor = textColor
        )
    }

    when (uxStyle.container) {
        UxStyle.Container.BUBBLE -> {
            // RenderEffect blur needs API 31 (Android S); below that, only the flat tint is drawn.
            val isBlurSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            // With blur, a near-transparent tint (alpha 0.04) lets the blurred bitmap dominate;
            // without blur, alpha 0.4 gives the bubble a visible backdrop of its own.
            val backgroundColor = IntercomTheme.colors.background.copy(alpha = if (isBlurSupported) 0.04F else 0.4F)

            // When null, no positioning work is done, x and y stay 0 and the text keeps the theme
            // colour.
            val backgroundBitmap: Bitmap? = LocalConversationBackground.current
            // Written by onGloballyPositioned and read inside onDrawBehind, so a change of
            // position triggers a redraw with the new crop.
            var x by remember { mutableIntStateOf(0) }
            var y by remember { mutableIntStateOf(0) }
            val defaultTextColor = IntercomTheme.colors.primaryText
            // Starts as the theme's primary text colour until the first positioning sample
            // replaces it.
            var textColor by remember { mutableStateOf(defaultTextColor) }
            Box(
                modifier = modifier
                    .run {
                        if (backgroundBitmap == null) {
                            this
                        } else {
                            onGloballyPositioned { coordinates ->
                                val bounds = coordinates.boundsInWindow()
                                x = bounds.left.toInt()
                                y = bounds.top.toInt()
                                // Sample the background pixel behind the row to pick a readable text colour
                                val quarterHeight = bounds.height / 4
                                // Samples a quarter of the height above the centre; e.g. bounds
                                // top 1000, height 400, left 0, width 1080 gives (540, 1100).
                                // Clamping keeps getPixel inside the bitmap when the row sits off
                                // its edges.
                                val xToPx = bounds.center.x.roundToInt().coerceIn(0, backgroundBitmap.width - 1)
                                val yToPx =
                                    (bounds.center.y - quarterHeight).roundToInt().coerceIn(
                                        0,
                                        backgroundBitmap.height - 1
                                    )

                                // getPixel returns a packed ARGB int, which Color(Int) turns into
                                // a Compose colour.
                                val backgroundTint =
                                    Color(backgroundBitmap.getPixel(xToPx, yToPx))
                                // Approximates what the text actually sits on: the translucent
                                // tint laid over the sampled backdrop pixel.
                                val blendedBackgroundColor = backgroundColor.compositeOver(backgroundTint)
                                // Setting this state recomposes the content with the new colour.
                                textColor =
                                    if (blendedBackgroundColor != Color.Unspecified) {
                                        blendedBackgroundColor.generateContrastTextColor(1.0f)
                                    } else {
                                        defaultTextColor
                                    }
                            }
                        }
                    },
                contentAlignment = Alignment.BottomStart
            ) {
                // Transparent, zero-elevation Surface used for its shape, so the blurred backdrop
                // is clipped to the medium rounded corners.
                Surface(
                    modifier = Modifier,
                    shape = IntercomTheme.shapes.medium,
                    color = Color.Transparent,
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp
                ) {
                    // Declared before the content so it draws beneath it; matchParentSize makes it
                    // take the size the padded content gives the Surface.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .ifTrue(isBlurSupported) {
                                graphicsLayer {
                                    // A 200dp radius in both directions, converted to pixels;
                                    // Clamp repeats edge pixels instead of fading to transparent
                                    // at the borders.
                                    renderEffect = BlurEffect(200.dp.toPx(), 200.dp.toPx(), TileMode.Clamp)
                                }
                            }
                            .drawWithCache {
                                onDrawBehind {
                                    if (isBlurSupported && backgroundBitmap != null) {
                                        // The row's window offset is clamped into the bitmap, and
                                        // the crop size is cut to what remains; e.g. bitmap width
                                        // 1080, x 1000, row width 200 gives a crop 80 wide.
                                        val left = x.coerceIn(0, backgroundBitmap.width)
                                        val top = y.coerceIn(0, backgroundBitmap.height)
                                        // Drawn at the box origin, so the crop taken at the row's
                                        // window position lines up with the background visible
                                        // around it.
                                        drawImage(
                                            Bitmap.createBitmap(
                                                backgroundBitmap,
                                                left,
                                                top,
                                                size.width.toInt().coerceIn(0, backgroundBitmap.width - left),
                                                size.height.toInt().coerceIn(0, backgroundBitmap.height - top)
                                            ).asImageBitmap()
                                        )
                                    }
                                    // The tint is drawn after the image, on top of it, and is
                                    // drawn even when there is no blur or bitmap.
                                    drawRect(backgroundColor)
                                }
                            }
                    )
                    content(
                        modifier = Modifier.padding(16.dp),
                        textColor = textColor
                    )
                }
            }
        }

        // Plain layout: no backdrop, default padding-free content with the theme text colour.
        UxStyle.Container.FLAT -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.BottomStart
            ) {
                content()
            }
        }

        else -> {}
    }
}

@Composable
private fun ComposerSuggestionsContent(
    suggestions: List<ReplySuggestion>,
    welcomeParts: List<Part>,
    onSuggestionClick: (ReplySuggestion) -> Unit,
    suggestionsHorizontalAlignment: Alignment.Horizontal,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    // Welcome blocks come first and the suggestions after them, with 8dp between every child.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Blocks from all parts are flattened in order, and each gets the chosen text colour
        // through BlockRenderData.
        welcomeParts.flatMap { it.blocks }.forEach { block ->
            BlockView(
                modifier = Modifier.clip(IntercomTheme.shapes.medium),
                blockRenderData = BlockRenderData(block, textColor)
            )
        }
        // Left out when empty, so no empty child adds another 8dp gap.
        if (suggestions.isNotEmpty()) {
            ComposerSuggestions(
                suggestions = suggestions,
                onSuggestionClick = onSuggestionClick,
                horizontalAlignment = suggestionsHorizontalAlignment
            )
        }
    }
}

/**
 * Bubble preview; with no background bitmap supplied there, only the tint is drawn behind the
 * content.
 */
@IntercomPreviews
@Composable
fun ComposerSuggestionsRowBubbleStylePreview() {
    IntercomTheme {
        ComposerSuggestionsRow(
            suggestions = previewSuggestions,
            welcomeParts = previewWelcomeParts,
            uxStyle = ComposerSuggestions.UxStyle(container = UxStyle.Container.BUBBLE),
            onSuggestionClick = {}
        )
    }
}

/**
 * Flat preview using the same sample blocks and chips with default text colour.
 */
@IntercomPreviews
@Composable
fun ComposerSuggestionsRowFlatStylePreview() {
    IntercomTheme {
        ComposerSuggestionsRow(
            suggestions = previewSuggestions,
            welcomeParts = previewWelcomeParts,
            uxStyle = ComposerSuggestions.UxStyle(container = UxStyle.Container.FLAT),
            onSuggestionClick = {}
        )
    }
}
