/*
 * Picks gauge colors: Plain keeps two fixed colors, while DynamicForeground computes the
 * foreground from the clamped gauge value through its lambda.
 */
package com.ixbevia.core.ui.composable.common.circulargauge

import com.ixbevia.core.ui.design.colors.ZbColor

sealed class GaugeColorStyle {

    data class Plain(
        val backgroundColor: ZbColor = ZbColor.zuiBackgroundGreyDark,
        val foregroundColor: ZbColor = ZbColor.zuiBackgroundGreyDarker
    ) : GaugeColorStyle()

    data class DynamicForeground(
        val backgroundColor: ZbColor,
        val foregroundColor: (Float) -> ZbColor
    ) : GaugeColorStyle()

    fun resolveBackgroundColor(): ZbColor = when (this) {
        is Plain -> backgroundColor
        is DynamicForeground -> backgroundColor
    }

    /**
     * For DynamicForeground the lambda runs on each call, which CircularGauge makes on every
     * recomposition with the target value.
     */
    fun resolveForegroundColor(value: Float): ZbColor = when (this) {
        is Plain -> foregroundColor
        is DynamicForeground -> foregroundColor(value)
    }
}
