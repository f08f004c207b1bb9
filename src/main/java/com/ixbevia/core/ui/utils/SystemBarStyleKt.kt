package com.ixbevia.core.ui.utils

import android.graphics.Color
import androidx.activity.SystemBarStyle

/**
 * System bar safe defaults:
 *  - Background: transparent scrims
 *  - Icon/content: auto (follows the system light/dark mode)
 */
fun defaultSystemBarStyle(): SystemBarStyle = SystemBarStyle.auto(
    lightScrim = Color.TRANSPARENT,
    darkScrim  = Color.TRANSPARENT
)

/**
 * Force light system bar icons over a dark background.
 * Use when your top/bottom is predominantly dark (e.g., hero image, dark headers).
 */
fun darkSystemBarStyle(): SystemBarStyle {
    // Light icons in both system modes, since dark() fixes the content color.
    return SystemBarStyle.dark(scrim = Color.TRANSPARENT)
}

/**
 * Light system bar style (dark icons) with transparent scrims.
 */
fun autoSystemBarStyle(): SystemBarStyle {
    // Dark icons in both system modes; unlike auto, the icon color ignores the system setting.
    return SystemBarStyle.light(
        scrim = Color.TRANSPARENT,
        darkScrim = Color.TRANSPARENT
    )
}
