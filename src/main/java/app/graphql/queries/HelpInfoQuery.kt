package app.graphql.queries

import app.expense.selections.ExternalLinkSelections
import app.graphql.schema.HelpInfoSectionType
import app.graphql.schema.HelpInfoType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * helpInfo takes no arguments, so the query needs no variables.
 */
object HelpInfoQuery {
    private val helpInfoSectionTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).b(
            ExternalLinkSelections.selections,
        ).a(),
    )
    /**
     * chatSection, phoneSection and contactUsSection each get their own list, but all three select
     * the same HelpInfoSection fields from ExternalLinkSelections. Editing one list leaves the
     * other two unchanged.
     */
    private val phoneSectionTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).b(
            ExternalLinkSelections.selections,
        ).a(),
    )
    private val contactSectionTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "HelpInfoSection",
            listOf(
                "HelpInfoSection",
            ),
        ).b(
            ExternalLinkSelections.selections,
        ).a(),
    )
    /**
     * operatingHoursMessage is a plain string, while the three sections expand into nested
     * selections.
     */
    private val helpInfoFields: List<z_2> = listOf(
        t_2.a_2(
            "operatingHoursMessage",
            v_2.b(StringScalar.stringScalar),
        ).c(),
        t_2.a_2(
            "chatSection",
            v_2.b(HelpInfoSectionType.helpInfoSectionType),
        ).e(
            helpInfoSectionTypes,
        ).c(),
        t_2.a_2(
            "phoneSection",
            v_2.b(HelpInfoSectionType.helpInfoSectionType),
        ).e(
            phoneSectionTypes,
        ).c(),
        t_2.a_2(
            "contactUsSection",
            v_2.b(HelpInfoSectionType.helpInfoSectionType),
        ).e(
            contactSectionTypes,
        ).c(),
    )
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "helpInfo",
            v_2.b(HelpInfoType.helpInfoType),
        ).e(
            helpInfoFields,
        ).c(),
    )
}
