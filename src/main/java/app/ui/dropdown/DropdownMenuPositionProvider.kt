/*
 * Computes where a dropdown popup sits in the window. The horizontal and vertical positions are
 * each the first of several candidates that fits inside the window, with a fallback when none
 * fits. A vertical padding is kept at the top and bottom of the window. The chosen rectangle is
 * reported through the callback before the offset is returned.
 */
package app.ui.dropdown

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val hasMidScreenAnchor: Boolean,
    val shouldForceBelowAnchor: Boolean,
    val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // This one pixel value serves as both the top and the bottom margin.
        val topWindowInsets = with(density) { dropdownMenuVerticalPadding().roundToPx() }

        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Example: with a window 1080 wide, a popup 400 wide and offset 0, the result is (1080 -
        // 400) / 2 = 340.
        val leftAnchorAlign = if (hasMidScreenAnchor) {
            (windowSize.width - popupContentSize.width) / 2 + contentOffsetX
        } else {
            anchorBounds.left + contentOffsetX
        }

        val rightAnchorAlign = anchorBounds.right - contentOffsetX - popupContentSize.width
        // Puts the popup's right edge on the window's right edge, for example 1080 - 400 = 680.
        val centerAnchorAlign = windowSize.width - popupContentSize.width

        // LTR tries left-aligned, then right-aligned, then the window's right edge; RTL tries
        // right-aligned, then left-aligned, then the window's left edge at 0. A candidate fits if
        // it starts at or after 0 and ends within the window width; if none fits, the
        // right-aligned value is used even if it overflows.
        val xPosition = (
            if (layoutDirection == LayoutDirection.Ltr) {
                sequenceOf(leftAnchorAlign, rightAnchorAlign, centerAnchorAlign)
            } else {
                sequenceOf(rightAnchorAlign, leftAnchorAlign, 0)
            }
        ).firstNotNullOfOrNull { position ->
            position
                .takeIf { it >= 0 && it + popupContentSize.width <= windowSize.width }
        } ?: rightAnchorAlign

        // Starts at the anchor's top rather than its bottom, so the menu covers the anchor, and is
        // clamped so it never starts above the top padding.
        val belowAnchorAlign = maxOf(anchorBounds.top + contentOffsetY, topWindowInsets)
        // Ends at the anchor's bottom minus the offset, so this candidate also covers the anchor.
        val aboveAnchorAlign = anchorBounds.bottom - contentOffsetY - popupContentSize.height
        // Centres the popup vertically on the anchor's bottom edge.
        val middleAnchorAlign = anchorBounds.bottom - popupContentSize.height / 2
        val bottomWindowAlign = windowSize.height - popupContentSize.height - topWindowInsets

        // Forced placement skips the fit check, so a tall menu can run past the window's bottom.
        val yPosition = if (shouldForceBelowAnchor) {
            belowAnchorAlign
        } else {
            // Example: window 2000 high, padding 16, popup 600, anchor from 1800 to 1900. Below
            // would end at 2400, past the 1984 limit, so above is tried: 1900 - 600 = 1300 fits.
            // If no candidate fits, above is used.
            sequenceOf(
                belowAnchorAlign, aboveAnchorAlign, middleAnchorAlign, bottomWindowAlign
            ).firstNotNullOfOrNull { position ->
                position
                    .takeIf { it >= topWindowInsets && it + popupContentSize.height <= windowSize.height - topWindowInsets }
            } ?: aboveAnchorAlign
        }

        // Runs on every position calculation and reports the final menu rectangle in window
        // coordinates together with the anchor.
        onPositionCalculated(
            anchorBounds,
            IntRect(
                xPosition,
                yPosition,
                popupContentSize.width + xPosition,
                popupContentSize.height + yPosition
            )
        )

        return IntOffset(xPosition, yPosition)
    }
}
