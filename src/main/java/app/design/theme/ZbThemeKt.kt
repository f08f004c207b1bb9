/*
 * Connects the design tokens to Compose Material. The ZbTheme composable publishes the dark mode
 * flag through LocalIsDarkMode and turns off the elevation overlay. It then builds a MaterialTheme
 * from token colors, typography and shapes, and clears the ripple configuration around the
 * content. The ZbTheme object's isDarkMode getter reads LocalIsDarkMode, so it only works in
 * composables placed below this function. The private helpers run during each composition of
 * ZbTheme to produce the Material values.
 */
package app.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.ixbevia.core.ui.design.colors.ZbColor
import app.typography.DefaultTypography

/**
 * CompositionLocal for dark mode state.
 */
val LocalIsDarkMode = compositionLocalOf<Boolean> {
    // There is no fallback value: reading LocalIsDarkMode outside a ZbTheme call throws this
    // error. Any composable that uses ZbTheme.isDarkMode must therefore sit inside ZbTheme.
    error("LocalIsDarkMode CompositionLocal not configured")
}

/**
 * Provides the dark mode state and wraps the content in a MaterialTheme built from the design tokens,
 * with the elevation overlay and the ripple configuration turned off.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZbTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // This provider wraps MaterialTheme so the flag is already set for everything in content.
    // Setting LocalElevationOverlay to null stops Material surfaces from getting a lighter tint
    // with elevation when dark colors are active.
    CompositionLocalProvider(
        LocalIsDarkMode provides isDarkMode,
        LocalElevationOverlay provides null
    ) {
        // buildMaterialShapes maps small, medium and large to corner radii of 16, 24 and 32 dp,
        // taken from spaceM, spaceL and spaceXl.
        MaterialTheme(
            colors = materialThemeColors(isDarkMode),
            typography = buildMaterialTypography(DefaultTypography),
            shapes = buildMaterialShapes()
        ) {
            // This is provided inside MaterialTheme, so the null value is what content sees. With
            // a null configuration, Material components draw no ripple on press.
            CompositionLocalProvider(
                LocalRippleConfiguration provides null,
                content = content
            )
        }
    }
}

/**
 * Helper function mapping the design typography onto Material typography
 */
private fun buildMaterialTypography(typography: DefaultTypography): Typography = Typography(
    defaultFontFamily = typography.defaultFontFamily,
    h1 = typography.emphasizedBaseStyle,
    h2 = typography.headlineLargeEmphasis,
    h3 = typography.displayMedium,
    h4 = typography.titleLarge,
    h5 = typography.labelLargeEmphasis,
    h6 = typography.labelLargeEmphasis,
    subtitle1 = typography.labelLargeEmphasis,
    subtitle2 = typography.labelLargeEmphasis,
    body1 = typography.bodySmall,
    body2 = typography.titleSmall,
    button = typography.titleMedium,
    caption = typography.labelLarge,
    overline = typography.labelLarge
)

/**
 * Helper function building Material shapes from the dimension tokens
 */
private fun buildMaterialShapes(): Shapes = Shapes(
    small = RoundedCornerShape(ZbDimens.spaceM),
    medium = RoundedCornerShape(ZbDimens.spaceL),
    large = RoundedCornerShape(ZbDimens.spaceXl)
)

/**
 * Helper function for switching provided design tokens colors based on light/dark mode
 */
@Composable
private fun materialThemeColors(isDarkMode: Boolean): Colors {
    // Both branches pass the same token colors. The branch only decides which Material defaults
    // fill the remaining slots, such as secondary, error and onPrimary, and whether Colors reports
    // isLight.
    return if (isDarkMode) {
        // Surface and background share focus00, and their on-colors share focus90, so content has
        // the same contrast on either.
        darkColors(
            primary = ZbTheme.colors.resolve(ZbColor.growth30),
            surface = ZbTheme.colors.resolve(ZbColor.focus00),
            background = ZbTheme.colors.resolve(ZbColor.focus00),
            onBackground = ZbTheme.colors.resolve(ZbColor.focus90),
            onSurface = ZbTheme.colors.resolve(ZbColor.focus90)
        )
    } else {
        lightColors(
            primary = ZbTheme.colors.resolve(ZbColor.growth30),
            surface = ZbTheme.colors.resolve(ZbColor.focus00),
            background = ZbTheme.colors.resolve(ZbColor.focus00),
            onBackground = ZbTheme.colors.resolve(ZbColor.focus90),
            onSurface = ZbTheme.colors.resolve(ZbColor.focus90)
        )
    }
}
