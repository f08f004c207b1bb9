/*
 * Describes the SuggestedUpdate GraphQL query, which takes no arguments and whose reply may hold
 * no suggested update. There are no variables, so nothing is serialized, and every instance is
 * interchangeable, so equality goes by class. The adapter parses the reply into Data. When
 * suggestedUpdate is present, it carries the typename and the fragment fields version, title and
 * description.
 */
package app.graphql.operations

import app.graphql.adapters.SuggestedUpdateAdapter
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class SuggestedUpdateQuery : Query<SuggestedUpdateQuery.Data> {

    override fun adapter(): Adapter<Data> = SuggestedUpdateAdapter.obj()

    override fun id(): String = "114868cc102cf03f4148b4bf031822f666984c7c9af0b6249c3dd5933bbb15ad"

    /**
     * Empty body because the document declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    override fun name() = "SuggestedUpdate"

    override fun equals(other: Any?): Boolean {
        // Exact class comparison makes any two instances of this class equal and a subclass
        // instance unequal; hashCode below agrees by hashing the class.
        return other != null && other::class.java == this::class.java
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    companion object SuggestedUpdateDocument {
        val document = "query SuggestedUpdate { suggestedUpdate { __typename ...ZenSuggestedUpdate } }  fragment ZenSuggestedUpdate on SuggestedUpdate { version title description }"
    }

    override fun document(): String = SuggestedUpdateDocument.document

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
        .selections(app.graphql.queries.SuggestedUpdateQuery.rootSelections)
        .build()
    data class Data(
        val suggestedUpdate: SuggestedUpdate?
    ): Query.Data
    
    data class SuggestedUpdate(
        val __typename: String,
        val zenSuggestedUpdate: app.zen.SuggestedUpdate
    )

}
