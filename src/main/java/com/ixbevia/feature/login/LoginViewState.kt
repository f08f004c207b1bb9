/*
 * Holds the login screen's immutable render state: the loading flag and the attributed formation
 * URL, plus the app environment used to build links and the version text. Every text is exposed as
 * a StringHolder, mostly plain resource ids that the getters rebuild on each read. The subtitle is
 * composed in Compose so that one figure can be colored, and the legal text embeds the
 * environment-prefixed privacy and terms URLs.
 */
package com.ixbevia.feature.login

import Q6.LegalPaths
import androidx.compose.ui.res.stringResource
import app.net.uri.withPath
import config.AppEnvironment
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme
import ui.text.holder.StringHolder

data class LoginViewState(
    val isLoading: Boolean = false,
    val selectedUrl: String? = null,
    val formationUrl: String? = null,
    private val environment: AppEnvironment,
) {
    // Highlights the "850,000" figure inside the localized subtitle.
    @Composable
    fun subtitle(): StringHolder {
        // The string is formatted with the figure and then split at its first occurrence; if a
        // translation leaves out the figure, the list holds only the whole text, and the
        // highlighted figure is appended after it.
        val formats = stringResource(LoginStrings.SUBTITLE, "850,000")
            .split("850,000", limit = 2)

        return StringHolder.AnnotatedValue(
            annotatedText = buildAnnotatedString {
                append(formats.first())
                withStyle(
                    SpanStyle(
                        color = ZbTheme.colors.color(ZbColor.zuiSuccessMain),
                    ),
                ) {
                    append("850,000")
                }
                append(formats.getOrNull(1) ?: "")
            },
        )
    }

    val options: List<StringHolder>
        get() = listOf(
            StringHolder.ResourceId(LoginStrings.BULLET_ONE),
            StringHolder.ResourceId(LoginStrings.BULLET_TWO),
            StringHolder.ResourceId(LoginStrings.BULLET_THREE),
            StringHolder.ResourceId(LoginStrings.BULLET_FOUR),
        )

    val continueAction: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.START_FORMATION_ACTION)

    /**
     * The privacy URL is passed first and the terms URL second, so the placeholders in LEGAL_TEXT
     * must follow that order.
     */
    fun getLegalText(): StringHolder = StringHolder.ResourceWithArgs(
        resId = LoginStrings.LEGAL_TEXT,
        formatArgs = *arrayOf(
            environment.withPath(LegalPaths.privacyPolicy()),
            environment.withPath(LegalPaths.termsOfService()),
        ),
    )

    fun hasFormationUrl(): Boolean {
        // False both for the initial null and for the empty string stored when a blank URL
        // arrives.
        return formationUrl.isNullOrEmpty().not()
    }

    val secondaryAction: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.SECONDARY_TITLE)

    val forgotPasswordAction: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.FORGOT_PASSWORD_ACTION)

    val helpAction: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.HELP_ACTION)

    /**
     * The build number is converted to a string, so both format arguments are strings.
     */
    val versionText: StringHolder
        get() = StringHolder.ResourceWithArgs(
            LoginStrings.VERSION_TEXT,
            environment.version,
            environment.build.toString(),
        )

    val termsAction: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.TERMS_TEXT)

    val title: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.TITLE)

    val licensesText: StringHolder
        get() = StringHolder.ResourceId(LoginStrings.LICENSES_TEXT)
}
