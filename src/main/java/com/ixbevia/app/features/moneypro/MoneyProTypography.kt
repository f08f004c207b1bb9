package com.ixbevia.app.features.moneypro

import androidx.compose.ui.text.TextStyle
import app.typography.TypographyStyles

/*
 * The text styles the money pro screen names, by size and weight: extra small 11sp, semi small 14sp, medium 15sp,
 * large 18sp; "emphasised" is the medium weight.
 */

internal val TypographyStyles.extraSmallEmphasised: TextStyle get() = labelMediumEmphasis

internal val TypographyStyles.semiSmallEmphasised: TextStyle get() = bodyMediumEmphasis

internal val TypographyStyles.mediumRegular: TextStyle get() = bodySmall

internal val TypographyStyles.mediumEmphasised: TextStyle get() = bodyMedium

internal val TypographyStyles.largeEmphasised: TextStyle get() = displaySmall
