/*
 * Holds fixed spacing, inset, border, shadow and corner sizes as Dp values in one object; ZbShapes
 * and the Material shapes built in ZbThemeKt take spaceM, spaceL and spaceXl from it as corner
 * radii.
 */
package app.design.theme

import androidx.compose.ui.unit.Dp

object ZbDimens {
    // Base spacing tokens
    val spaceNone: Dp = Dp(0f)
    val spaceXxs: Dp = Dp(3f)
    val spaceXs: Dp = Dp(4f)
    val spaceS: Dp = Dp(8f)
    val spaceM: Dp = Dp(16f)
    val spaceL: Dp = Dp(24f)
    val spaceXl: Dp = Dp(32f)
    /**
     * The only negative token, so adding it to another spacing shrinks that gap by 4 dp.
     */
    val spaceNegativeXs: Dp = Dp(-4f)
    val insetNone: Dp = Dp(0f)
    val insetXs: Dp = Dp(4f)
    val borderWidth: Dp = Dp(1f)
    val hairline: Dp = Dp(2f)
    val gutter: Dp = Dp(16f)
    val shadowCardOffsetX: Dp = Dp(0f)
    val shadowCardOffsetY: Dp = Dp(2f)
    val shadowCardRadius: Dp = Dp(8f)
    val shadowMainOffsetX: Dp = Dp(0f)
    val shadowMainOffsetY: Dp = Dp(4f)
    val shadowMainRadius: Dp = Dp(16f)
    val shadowFullSmallOffset: Dp = Dp(2f)
    val shadowFullMediumOffset: Dp = Dp(4f)
    val shadowFullLargeOffset: Dp = Dp(6f)
    /** Corner radius of cards and pills (dashboard widgets and banners). */
    val cornerRadius: Dp = Dp(8f)

    private val iconSize: Dp = Dp(40f)
}
