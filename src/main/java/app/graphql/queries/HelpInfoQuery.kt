/*
 * Describes a help information query that takes no arguments or variables. It reads a non-null
 * helpInfo object with an operating hours message and three non-null sections: chat, phone and
 * contact us. Each section has its own private sub-selection list, and all three apply the same
 * ExternalLinkSelections through a fragment on HelpInfoSection. helpInfoFields gathers the four
 * fields, and selections wraps them under the single helpInfo root.
 */
package app.graphql.queries

import app.expense.selections.ExternalLinkSelections
import app.graphql.schema.HelpInfoSectionType
import app.graphql.schema.HelpInfoType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object HelpInfoQuery {
    /**
     * Sub-selection for chatSection: __typename plus a HelpInfoSection fragment, so
     * ExternalLinkSelections applies when the returned type matches.
     */
    private val helpInfoSectionTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).selections(
            ExternalLinkSelections.selections,
        ).build(),
    )
    /**
     * Sub-selection for phoneSection, identical in content to the chat and contact lists.
     */
    private val phoneSectionTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).selections(
            ExternalLinkSelections.selections,
        ).build(),
    )
    /**
     * Sub-selection for contactUsSection, again identical to the other two section lists.
     */
    private val contactSectionTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).selections(
            ExternalLinkSelections.selections,
        ).build(),
    )
    /**
     * Every field here is non-null, so a missing message or section would null helpInfo, and
     * because helpInfo is also non-null, the whole response data.
     */
    private val helpInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "operatingHoursMessage",
            StringScalar.stringScalar.notNull(),
        ).build(),
        CompiledField.Builder(
            "chatSection",
            HelpInfoSectionType.helpInfoSectionType.notNull(),
        ).selections(
            helpInfoSectionTypes,
        ).build(),
        CompiledField.Builder(
            "phoneSection",
            HelpInfoSectionType.helpInfoSectionType.notNull(),
        ).selections(
            phoneSectionTypes,
        ).build(),
        CompiledField.Builder(
            "contactUsSection",
            HelpInfoSectionType.helpInfoSectionType.notNull(),
        ).selections(
            contactSectionTypes,
        ).build(),
    )
    /**
     * The root field has no arguments and no condition, so every execution asks for all four help
     * fields.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "helpInfo",
            HelpInfoType.helpInfoType.notNull(),
        ).selections(
            helpInfoFields,
        ).build(),
    )
}
