/*
 * Builds one fixed set of Compose text styles and exposes it through TypographyStyles. Two font
 * families map font resources to weights. Every style is a copy of a private base style, which
 * sets only the normal font style and the default family. A few styles are copies of a sibling
 * style with only the weight changed, so editing that sibling's size or line height also changes
 * the derived style. Properties initialize top to bottom, so any style that is copied must stay
 * declared above the styles copied from it.
 */
package app.typography

import androidx.compose.ui.unit.sp
import resources.FontResources
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object DefaultTypography : TypographyStyles {
    /**
     * Lists only Medium and Normal, so a style asking this family for SemiBold or Bold gets one of
     * these two fonts through Compose's weight matching.
     */
    val defaultFontFamily = FontFamily(
        Font(FontResources.defaultPrimary, FontWeight.Medium, FontStyle.Normal),
        Font(FontResources.defaultSecondary, FontWeight.Normal, FontStyle.Normal),
    )

    /**
     * Covers Normal through Bold, so each weight requested from this family has its own font
     * resource.
     */
    val symbolFontFamily = FontFamily(
        Font(FontResources.symbolPrimary, FontWeight.Medium, FontStyle.Normal),
        Font(FontResources.symbolSecondary, FontWeight.Normal, FontStyle.Normal),
        Font(FontResources.symbolTertiary, FontWeight.SemiBold, FontStyle.Normal),
        Font(FontResources.symbolQuaternary, FontWeight.Bold, FontStyle.Normal),
    )

    /**
     * Sets no size, weight, letter spacing or line height, so each copy must supply the ones it
     * needs; any left out stay unspecified.
     */
    private val baseStyle = TextStyle(
        fontStyle = FontStyle.Normal,
        fontFamily = defaultFontFamily,
    )

    /**
     * Not an override, so it is reachable only through DefaultTypography itself, not through
     * TypographyStyles; at 40sp it is the largest style here.
     */
    val emphasizedBaseStyle = baseStyle.copy(
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = symbolFontFamily,
        letterSpacing = (-1).sp,
        lineHeight = 48.sp,
    )
    override val headlineLargeEmphasis = baseStyle.copy(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = symbolFontFamily,
        letterSpacing = (-0.5).sp,
        lineHeight = 36.sp,
    )
    /**
     * Asks for SemiBold from the default family, which has no SemiBold font, so the rendered
     * weight comes from the nearest listed font.
     */
    override val headlineLarge = baseStyle.copy(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = defaultFontFamily,
        letterSpacing = (-1).sp,
        lineHeight = 36.sp,
    )
    override val headlineMedium = baseStyle.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = symbolFontFamily,
        letterSpacing = (-0.5).sp,
        lineHeight = 32.sp,
    )
    /**
     * Without a fontFamily argument, this keeps the default family from baseStyle, as do all the
     * later styles.
     */
    override val displayMedium: TextStyle = baseStyle.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-1).sp,
        lineHeight = 32.sp,
    )
    override val titleLarge: TextStyle = baseStyle.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.5).sp,
        lineHeight = 28.sp,
    )
    override val headlineSmall: TextStyle = baseStyle.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.5).sp,
        fontFamily = symbolFontFamily,
        lineHeight = 28.sp,
    )
    override val labelLargeEmphasis: TextStyle = baseStyle.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
    )
    /**
     * Inherits 20sp, 0sp letter spacing and 24sp line height from labelLargeEmphasis and changes
     * only the weight to Medium.
     */
    override val displayLarge: TextStyle = labelLargeEmphasis.copy(
        fontWeight = FontWeight.Medium,
    )
    override val bodyLarge: TextStyle = baseStyle.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    )
    /**
     * Result: 18sp with 20sp line height at Medium weight.
     */
    override val displaySmall: TextStyle = bodyLarge.copy(
        fontWeight = FontWeight.Medium,
    )
    override val headlineSmallProminent: TextStyle = baseStyle.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    )
    /**
     * Ends up with the same size, weight, line height and family as titleMedium below: 16sp,
     * Medium, 20sp.
     */
    override val titleSmallProminent: TextStyle = headlineSmallProminent.copy(
        fontWeight = FontWeight.Medium,
    )


    override val bodySmall: TextStyle = baseStyle.copy(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    )
    /**
     * Ends up matching titleMediumEmphasis: 15sp, Medium, 20sp line height.
     */
    override val bodyMedium: TextStyle = bodySmall.copy(
        fontWeight = FontWeight.Medium,
    )
    override val titleMedium: TextStyle = baseStyle.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )
    override val titleSmall: TextStyle = baseStyle.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )
    /**
     * Result: 14sp with 16sp line height at Medium weight.
     */
    override val displayLargeEmphasis: TextStyle = titleSmall.copy(
        fontWeight = FontWeight.Medium,
    )
    override val titleSmallEmphasis: TextStyle = baseStyle.copy(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )

    /**
     * At 11sp this is smaller than titleLargeEmphasis at 12sp, so sizes here do not follow the
     * order of the names.
     */
    override val labelMediumEmphasis: TextStyle = baseStyle.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    )
    override val titleLargeEmphasis: TextStyle = baseStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    )
    override val titleMediumEmphasis: TextStyle = baseStyle.copy(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )
    override val bodyMediumEmphasis: TextStyle = baseStyle.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )
    override val bodyExtraSmall: TextStyle = baseStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )
    /**
     * Same size, weight and line height as titleLargeEmphasis: 12sp, Medium, 16sp.
     */
    override val labelMedium: TextStyle = baseStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    )
    /**
     * At 11sp with a 12sp line height, this is smaller than labelMedium at 12sp with a 16sp line
     * height.
     */
    override val labelLarge: TextStyle = baseStyle.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    )
    override val labelSmall: TextStyle = baseStyle.copy(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    )
}
