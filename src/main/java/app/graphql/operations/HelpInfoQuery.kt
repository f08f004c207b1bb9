/*
 * Describes the parameterless HelpInfo query to Apollo: its name, document text, identifier,
 * response adapter and compiled selections for the cache. The client sends DOCUMENT or id(), then
 * parses the reply through HelpInfoAdapter into Data. In Data, each of the three sections wraps a
 * ZenHelpInfoSection fragment holding title, description and url.
 */
package app.graphql.operations

import app.graphql.adapters.HelpInfoAdapter
import app.graphql.schema.QueryDefinitions
import app.zen.ZenHelpInfoSection
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class HelpInfoQuery : Query<HelpInfoQuery.Data> {
    override fun name(): String = "HelpInfo"

    override fun document(): String = DOCUMENT

    override fun id(): String = "74e95419e1316602207691baedf1129af135421a223d5228ef084b661a07ab5e"

    /**
     * The query has no variables, so every instance is interchangeable and equality and hashing go
     * by class alone.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Writes nothing because the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    override fun adapter(): Adapter<Data> = HelpInfoAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinitions.operationType)
            .selections(app.graphql.queries.HelpInfoQuery.selections)
            .build()

    data class Data(
        val helpInfo: HelpInfo,
    ) : Query.Data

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
         * Holds the operation followed by the fragment it spreads, because the server needs both
         * in one document.
         */
        val DOCUMENT: String
            get() = "query HelpInfo { helpInfo { operatingHoursMessage chatSection { __typename ...ZenHelpInfoSection } phoneSection { __typename ...ZenHelpInfoSection } contactUsSection { __typename ...ZenHelpInfoSection } } }  fragment ZenHelpInfoSection on HelpInfoSection { title description url }"
    }
}
