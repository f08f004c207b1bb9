/*
 * Holds the Get Help screen's content as plain strings, built either field by field or from a
 * help-info query result plus the app environment. The secondary constructor flattens the nested,
 * nullable sections of that result into strings. It puts empty strings where text is missing and
 * fixed defaults where a URL is missing. The composable getters then swap blank text for bundled
 * string resources while the screen is rendered, so resource lookups happen only inside
 * composition.
 */
package com.ixbevia.app.features.gethelp

import androidx.compose.runtime.Composable
import app.di.Strings
import app.graphql.operations.HelpInfoQuery
import config.AppEnvironment
import androidx.compose.ui.res.stringResource
import app.net.uri.withPath
import web.WebPaths

internal data class GetHelpViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val appVersion: String,
    val operatingHoursMessage: String,
    val chatTitle: String,
    val chatDescription: String,
    val phoneTitle: String,
    val phoneDescription: String,
    val phoneUrl: String,
    val contactFormTitle: String,
    val contactFormDescription: String,
    val contactFormUrl: String,
) {
    /**
     * isLoading and error keep their defaults of false and null here. Each field walks its own
     * null-safe chain, so a missing section affects only its own fields. For example, with
     * helpInfo null every text field becomes empty, phoneUrl gets the fixed tel: URI, and
     * contactFormUrl is the environment's address with the contact-form path.
     */
    constructor(
        helpInfo: HelpInfoQuery.HelpInfo? = null,
        environment: AppEnvironment,
    ) : this(
        appVersion = environment.version,
        operatingHoursMessage = helpInfo?.operatingHoursMessage ?: "",
        chatTitle = helpInfo?.chatSection?.zenHelpInfoSection?.title ?: "",
        chatDescription = helpInfo?.chatSection?.zenHelpInfoSection?.description ?: "",
        phoneTitle = helpInfo?.phoneSection?.zenHelpInfoSection?.title ?: "",
        phoneDescription = helpInfo?.phoneSection?.zenHelpInfoSection?.description ?: "",
        phoneUrl = helpInfo?.phoneSection?.zenHelpInfoSection?.url ?: "tel:1-555-010-0100",
        contactFormTitle = helpInfo?.contactUsSection?.zenHelpInfoSection?.title ?: "",
        contactFormDescription = helpInfo?.contactUsSection?.zenHelpInfoSection?.description ?: "",
        contactFormUrl = helpInfo?.contactUsSection?.zenHelpInfoSection?.url
            ?: environment.withPath(WebPaths.contactForm()),
    )

    /**
     * No server value feeds the headline; it always comes from the string resource.
     */
    val title: String
        @Composable
        get() = stringResource(Strings.getHelpHeadline)

    // Blank server values fall back to the bundled string resources.
    val getOperatingHoursMessage: String
        /**
         * ifBlank also treats whitespace-only text such as three spaces as missing, so that case
         * yields the resource string too.
         */
        @Composable
        get() = operatingHoursMessage.ifBlank { stringResource(Strings.defaultOperatingHoursMessage) }
    val getChatTitle: String
        @Composable
        get() = chatTitle.ifBlank { stringResource(Strings.defaultChatTitle) }
    val getChatDescription: String
        @Composable
        get() = chatDescription.ifBlank { stringResource(Strings.defaultChatDescription) }
    val getPhoneTitle: String
        @Composable
        get() = phoneTitle.ifBlank { stringResource(Strings.defaultPhoneTitle) }
    val getPhoneDescription: String
        @Composable
        get() = phoneDescription.ifBlank { stringResource(Strings.defaultPhoneDescription) }
    /**
     * The contact-form fields are exposed under ContactUs names, and no getter covers phoneUrl or
     * contactFormUrl, so a blank URL given to the primary constructor stays blank.
     */
    val getContactUsTitle: String
        @Composable
        get() = contactFormTitle.ifBlank { stringResource(Strings.defaultContactUsTitle) }
    val getContactUsDescription: String
        @Composable
        get() = contactFormDescription.ifBlank { stringResource(Strings.defaultContactUsDescription) }
}
