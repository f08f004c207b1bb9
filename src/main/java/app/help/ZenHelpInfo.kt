/*
 * Defines a fixed, locally built HelpInfoQuery.HelpInfo holding an opening-hours blurb and three
 * help sections: chat, phone and email contact. Each section wraps a ZenHelpInfoSection with a
 * header, body text and an optional uri.
 */
package app.help

import app.zen.ZenHelpInfoSection
import app.graphql.operations.HelpInfoQuery

/**
 * Every section sets __typename to the same ZenHelpInfoSection name its inner object uses. Chat is
 * the only section whose uri is null; phone uses a tel: scheme and the email section a web URL.
 */
val helpInfo: HelpInfoQuery.HelpInfo = HelpInfoQuery.HelpInfo(
    phoneBlurb = "Our team is available: Mon to Fri 8am to 8pm, " +
            "and Sun 9am to 6pm CT",
    chatSection = HelpInfoQuery.ChatSection(
        __typename = "ZenHelpInfoSection",
        zenHelpInfoSection = ZenHelpInfoSection(
            headerText = "Chat",
            bodyText = "Need help? Let's chat.",
            uri = null
        )
    ),
    phoneSection = HelpInfoQuery.PhoneSection(
        __typename = "ZenHelpInfoSection",
        zenHelpInfoSection = ZenHelpInfoSection(
            headerText = "Call us at 1-555-010-0100",
            bodyText = "Or, give us a call.",
            uri = "tel:1-555-010-0100"
        )
    ),
    contactUsSection = HelpInfoQuery.ContactUsSection(
        __typename = "ZenHelpInfoSection",
        zenHelpInfoSection = ZenHelpInfoSection(
            headerText = "Email",
            bodyText = "Send an email and we'll get back to you in 1 to 2 " +
                    "business days.",
            uri = "https://dev.support.example/contact-form-modal/"
        )
    )
)
