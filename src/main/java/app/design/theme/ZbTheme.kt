package app.design.theme

import androidx.compose.runtime.Composable
import ui.animation.specs.AnimationSpecs
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.design.colors.ZbColorScheme
import app.typography.DefaultTypography
import app.typography.TypographyStyles

/**
 * ZbTheme provides access to design tokens for both light and dark mode.
 * Uses CompositionLocal-based mode detection for proper reactivity.
 *
 * Usage:
 * @Composable
 * fun MyComponent(isDarkMode: Boolean) {
 *     ZbTheme(isDarkMode = isDarkMode) {
 *         // Component content using design tokens
 *     }
 * }
 */
object ZbTheme {
    /**
     * The colors subsystem of the design system.
     */
    val colors: ZbColorScheme
        get() = ZbColor

    /**
     * The typography subsystem of the design system.
     */
    val typography: TypographyStyles
        get() = DefaultTypography
    /**
     * These return fixed singletons, so dimensions and shapes are identical in light and dark
     * mode.
     */
    val dimens: ZbDimens
        get() = ZbDimens
    val shapes: ZbShapes
        get() = ZbShapes

    /**
     * Get the current dark mode state from the CompositionLocal.
     */
    val isDarkMode: Boolean
        /**
         * This getter is composable. Reading it outside a ZbTheme call throws, because
         * LocalIsDarkMode has no default value.
         */
        @Composable
        get() = LocalIsDarkMode.current

    val animation: AnimationSpecs
        get() = AnimationSpecs
}
