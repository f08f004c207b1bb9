package com.ixbevia.app.features.gethelp

import androidx.compose.runtime.Composable
import app.di.Strings
import app.graphql.operations.HelpInfoQuery
import config.AppEnvironment
import links.ContactLinks
import links.LinkType
import resources.StringResources

/**
 * Text fields hold raw server values, where an empty string means the getters below show a bundled
 * default. isLoading and error keep their defaults unless set through the primary constructor.
 */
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
     * A null helpInfo or a missing section leaves every text field empty. The URLs instead get
     * fixed fallbacks: a hard-coded tel: URI, and a contact form link built from the environment's
     * web base URL. Only null triggers these fallbacks, so an empty URL from the server is kept.
     */
    constructor(
        helpInfo: HelpInfoQuery.HelpInfo? = null,
        environment: AppEnvironment,
    ) : this(
        appVersion = environment.appVersion,
        operatingHoursMessage = helpInfo?.operatingHoursMessage ?: "",
        chatTitle = helpInfo?.chatSection?.fragment?.title ?: "",
        chatDescription = helpInfo?.chatSection?.fragment?.description ?: "",
        phoneTitle = helpInfo?.phoneSection?.fragment?.title ?: "",
        phoneDescription = helpInfo?.phoneSection?.fragment?.description ?: "",
        phoneUrl = helpInfo?.phoneSection?.fragment?.url ?: "tel:1-555-010-0100",
        contactFormTitle = helpInfo?.contactUsSection?.fragment?.title ?: "",
        contactFormDescription = helpInfo?.contactUsSection?.fragment?.description ?: "",
        contactFormUrl = helpInfo?.contactUsSection?.fragment?.url
            ?: ContactLinks.buildUrl(
                environment.webBaseUrl,
                LinkType.CONTACT_FORM.path(),
            ),
    )

    // Blank server values fall back to the bundled string resources.
    val getOperatingHoursMessage: String
        @Composable
        get() = operatingHoursMessage.ifBlank { StringResources.stringResource(Strings.defaultOperatingHoursMessage) }
    val getChatTitle: String
        @Composable
        get() = chatTitle.ifBlank { StringResources.stringResource(Strings.defaultChatTitle) }
    val getChatDescription: String
        @Composable
        get() = chatDescription.ifBlank { StringResources.stringResource(Strings.defaultChatDescription) }
    val getPhoneTitle: String
        @Composable
        get() = phoneTitle.ifBlank { StringResources.stringResource(Strings.defaultPhoneTitle) }
    val getPhoneDescription: String
        @Composable
        get() = phoneDescription.ifBlank { StringResources.stringResource(Strings.defaultPhoneDescription) }
    val getContactUsTitle: String
        @Composable
        get() = contactFormTitle.ifBlank { StringResources.stringResource(Strings.defaultContactUsTitle) }
    val getContactUsDescription: String
        @Composable
        get() = contactFormDescription.ifBlank { StringResources.stringResource(Strings.defaultContactUsDescription) }
}
