package app.graphql.operations

import app.graphql.adapters.HelpInfoAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.HelpInfoSelections
import app.zen.ZenHelpInfoSection
import app.graphql.C_2
import app.graphql.b0_2
import app.graphql.d
import r3.d_2

/**
 * Declares no variables, so every instance describes the same request; equality and hash go by
 * class alone.
 */
class HelpInfoQuery : b0_2<HelpInfoQuery.Data> {
    override fun f(): String = "HelpInfo"

    override fun c(): String = DOCUMENT

    override fun b(): String = "74e95419e1316602207691baedf1129af135421a223d5228ef084b661a07ab5e"

    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Left empty because DOCUMENT declares no variables.
     */
    override fun d(
        writer: d_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
    }

    override fun a(): n3.a_2<Data> = HelpInfoAdapter.d()

    override fun e(): n3.t_2 =
        n3.t_2.a_2("data", QueryDefinitions.operationType)
            .e(HelpInfoSelections.__root)
            .c()

    data class Data(
        val helpInfo: HelpInfo,
    ) : b0_2.a_2

    /**
     * Every field is non-null, so a response lacking any section cannot fill this class.
     */
    data class HelpInfo(
        val operatingHoursMessage: String,
        val chatSection: ChatSection,
        val phoneSection: PhoneSection,
        val contactUsSection: ContactUsSection,
    )

    data class ChatSection(
        val __typename: String,
        val zenHelpInfoSection: ZenHelpInfoSection,
    )

    data class PhoneSection(
        val __typename: String,
        val zenHelpInfoSection: ZenHelpInfoSection,
    )

    data class ContactUsSection(
        val __typename: String,
        val zenHelpInfoSection: ZenHelpInfoSection,
    )

    companion object {
        /**
         * Each ...ZenHelpInfoSection spread needs the fragment definition appended after the query
         * in this same string; all three sections share that one fragment.
         */
        val DOCUMENT: String
            get() = "query HelpInfo { helpInfo { operatingHoursMessage chatSection { __typename ...ZenHelpInfoSection } phoneSection { __typename ...ZenHelpInfoSection } contactUsSection { __typename ...ZenHelpInfoSection } } }  fragment ZenHelpInfoSection on HelpInfoSection { title description url }"
    }
}
