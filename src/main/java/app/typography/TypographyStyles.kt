/*
 * Declares the named Compose text styles that callers read, without fixing any values;
 * DefaultTypography supplies every one of them. Code that depends on this interface can switch to
 * another implementation without changing its reads.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

/**
 * Members have no defaults, so each new member must also be overridden in DefaultTypography or
 * that object will not compile.
 */
interface TypographyStyles {
    val headlineSmall: TextStyle

    val titleMedium: TextStyle
    val titleSmall: TextStyle
    val titleLarge: TextStyle

    val labelSmall: TextStyle

    val bodyLarge: TextStyle
    val headlineMedium: TextStyle

    val displayLarge: TextStyle

    val bodySmall: TextStyle
    val labelMedium: TextStyle
    val bodyMedium: TextStyle
    val displaySmall: TextStyle
    val displayMedium: TextStyle
    val labelLarge: TextStyle
    val bodyExtraSmall: TextStyle
    val titleSmallProminent: TextStyle
    val headlineLarge: TextStyle
    val bodyMediumEmphasis: TextStyle
    val titleLargeEmphasis: TextStyle
    val displayLargeEmphasis: TextStyle
    val headlineSmallProminent: TextStyle
    val titleMediumEmphasis: TextStyle
    val headlineLargeEmphasis: TextStyle
    val labelMediumEmphasis: TextStyle
    val titleSmallEmphasis: TextStyle
    val labelLargeEmphasis: TextStyle
}
