package app.analytics.avo

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import com.ixbevia.core.analytics.Avo

/**
 * Utility functions for device display info (font scale, UI mode).
 */

/**
 * Converts a font scale float (e.g. 1.0, 1.2) to a display string for analytics.
 */
fun fontScaleToString(fontScale: Float): String = fontScale.toString()

/**
 * Converts uiMode (from configuration.uiMode) to Light/Dark; anything but night mode maps to Light.
 */
fun uiModeToDisplayTheme(uiMode: Int): Avo.DisplayTheme = when (uiMode and UI_MODE_NIGHT_MASK) {
    // The mask keeps only the night bits, so the UI type bits do not matter. For example, 0x21
    // (normal type with night yes) masks to 0x20 and gives DARK. Undefined night mode falls to
    // LIGHT.
    UI_MODE_NIGHT_YES -> Avo.DisplayTheme.DARK
    UI_MODE_NIGHT_NO -> Avo.DisplayTheme.LIGHT
    else -> Avo.DisplayTheme.LIGHT
}
