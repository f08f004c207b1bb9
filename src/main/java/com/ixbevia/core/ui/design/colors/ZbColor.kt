/*
 * Pairs each design-token name with a light and a dark ARGB value and resolves one of them for the
 * current theme. The enum's companion serves as the ZbColorScheme. Its color picks the light or
 * dark value by ZbTheme.isDarkMode, and getColor and fromKey find a token by its exact constant
 * name. A token declared with one value uses it in both modes, because dark defaults to light.
 */
package com.ixbevia.core.ui.design.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.theme.ZbTheme

/**
 * The design system's colour tokens, each an ARGB value for light mode and one for dark mode.
 * A token named name_a_b takes level a in light mode and level b in dark mode.
 */
enum class ZbColor(private val light: Long, private val dark: Long = light) {
    focus00(0xFFFFFFFF, 0xFF111526),
    focus10(0xFFF3F4F7, 0xFF262C3D),
    focus20(0xFFE2E5EC, 0xFF3C4356),
    focus30(0xFFC4C9D4, 0xFF565D70),
    focus40(0xFF9AA0AF, 0xFF737A8C),
    /**
     * focus40 and focus50 swap their two values between light and dark mode.
     */
    focus50(0xFF737A8C, 0xFF9AA0AF),
    focus60(0xFF565D70, 0xFFC4C9D4),
    focus70(0xFF3C4356, 0xFFE2E5EC),
    focus90(0xFF111526, 0xFFFFFFFF),
    /**
     * Deviation tokens reuse levels of the focus scale: focusDeviation_10_20, for example, takes
     * focus10's light value and focus20's dark value.
     */
    focusDeviation_00_10(0xFFFFFFFF, 0xFF262C3D),
    focusDeviation_00_20(0xFFFFFFFF, 0xFF3C4356),
    focusDeviation_00_90(0xFFFFFFFF),
    focusDeviation_10_20(0xFFF3F4F7, 0xFF3C4356),
    focusDeviation_20_00(0xFFE2E5EC, 0xFF111526),
    focusDeviation_20_30(0xFFE2E5EC, 0xFF565D70),
    focusDeviation_20_40(0xFFE2E5EC, 0xFF737A8C),
    focusDeviation_30_60(0xFFC4C9D4),
    focusDeviation_70_20(0xFF3C4356),
    focusDeviation_90_00(0xFF111526),
    focusDeviation_90_10(0xFF111526, 0xFF262C3D),
    focusDeviation_90_20(0xFF111526, 0xFF3C4356),
    focusDeviationWhite(0xFFFFFFFF, 0xFF111526),
    focusDeviationBlack(0xFF000000, 0xFFFFFFFF),
    /**
     * The tokens from here to peaceBrand have one value, so dark mode shows the same colour as
     * light mode.
     */
    growth10(0xFFE3F8EC),
    growth20(0xFFB9EFD0),
    growth30(0xFF33C27A),
    growth40(0xFF1F9E5E),
    growth50(0xFF147A47),
    energy10(0xFFFDE7E5),
    energy30(0xFFF8645B),
    energy40(0xFFD9453C),
    peace10(0xFFE6E9FB),
    peace20(0xFFC2C9F5),
    creativity20(0xFFFBD9A8),
    wisdom20(0xFFBDEFF0),
    wisdom40(0xFF3FBFC2),
    growthDeviation_20_40(0xFFB9EFD0, 0xFF1F9E5E),
    growthHover(0xFF1F9E5E),
    energyDeviation_30_20(0xFFF8645B, 0xFFFBC3BF),
    energyBrand(0xFFF8645B),
    creativityBrand(0xFFF3991F),
    creativityDeviation_20_40(0xFFFBD9A8, 0xFFC9781A),
    wisdomDeviation_10_50(0xFFE4F9F9, 0xFF2A9FA2),
    peaceDefault(0xFF3F51E0),
    peaceActive(0xFF2A3BC4),
    peaceDisabled(0xFFA9B1EE),
    peaceBrand(0xFF14009D),
    /**
     * Both values have an alpha byte below 0xFF (0x80 and 0xCC), so what lies beneath shows
     * through in either mode.
     */
    onSurface50_80(0x80111526, 0xCCFFFFFF),
    transparent(0x00000000),
    zuiTextPrimary(0xFF1B1F2B),
    zuiTextSecondary(0xFF5A6275),
    zuiTextTertiary(0xFF8A91A3),
    zuiTextDisabled(0xFFB4B9C5),
    zuiTextWhite(0xFFFFFFFF),
    zuiTextBlack(0xFF000000),
    zuiTextBlue(0xFF1F5BD8),
    zuiTextGreen(0xFF1E8A4F),
    zuiBackgroundGreyLight(0xFFF8F9FA),
    zuiBackgroundGreyMain(0xFFF2F3F5),
    zuiBackgroundGreyDark(0xFFE3E5EA),
    zuiBackgroundGreyDarker(0xFFC9CDD6),
    zuiBackgroundBlack(0xFF000000),
    zuiBackgroundBlueLight(0xFFE8F0FD),
    zuiBackgroundGreenMain(0xFFDDF5E7),
    zuiBackgroundRedLight(0xFFFDECEC),
    zuiBackgroundDisabled(0xFFEDEEF1),
    zuiBackgroundActiveDisabled(0xFFD6D9E0),
    zuiBorderMain(0xFFDADDE3),
    zuiBorderDark(0xFFB7BCC7),
    zuiErrorMain(0xFFD93025),
    zuiWarningMain(0xFFF3991F),
    zuiSuccessMain(0xFF1E8A4F),
    zuiSuccessLight(0xFFDDF5E7),
    zuiInfoMain(0xFF1F5BD8),
    zuiInfoDark(0xFF163F96),
    zuiInfoLight(0xFFE8F0FD),
    zuiInfoContrastText(0xFFFFFFFF),
    zuiPrimaryMain(0xFF14009D),
    zuiPrimaryLight(0xFFE6E3F7),
    zuiPrimaryContrastText(0xFFFFFFFF),
    zuiSecondaryMain(0xFF33C27A),
    zuiSecondaryDark(0xFF1F9E5E),
    zuiSecondaryContrastText(0xFFFFFFFF);

    /** The colour scheme ZbTheme.colors hands out. */
    companion object : ZbColorScheme {
        /**
         * For focus00, dark mode gives Color(0xFF111526) and light mode gives Color(0xFFFFFFFF).
         */
        @Composable
        override fun color(zbColor: ZbColor): Color =
            Color(if (ZbTheme.isDarkMode) zbColor.dark else zbColor.light)

        /**
         * Looks up by exact constant name through valueOf: "focus30" resolves, while "Focus30" or
         * an unknown name throws IllegalArgumentException.
         */
        @Composable
        override fun getColor(colorName: String): Color = color(valueOf(colorName))

        /**
         * The same name lookup, but it returns the token instead of a Color and needs no
         * composition.
         */
        fun fromKey(key: String): ZbColor = valueOf(key)
    }
}
