package operations

import app.graphql.adapters.SuggestedUpdateAdapter
import fragments.SuggestedUpdateFragment
import app.graphql.d
import app.graphql.schema.QueryDefinitions
import selections.SuggestedUpdateQuerySelections

class SuggestedUpdateQuery : n3.b0_2<SuggestedUpdateQuery.Data> {

    override fun a(): n3.a_2<Data> = SuggestedUpdateAdapter.d()

    override fun b(): String = "114868cc102cf03f4148b4bf031822f666984c7c9af0b6249c3dd5933bbb15ad"

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun d(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, withDefaultValues: Boolean) {}

    override fun f() = "SuggestedUpdate"

    /**
     * The class holds no state, so any two instances are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class.java == this::class.java
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    companion object SuggestedUpdateDocument {
        val document = "query SuggestedUpdate { suggestedUpdate { __typename ...ZenSuggestedUpdate } }  fragment ZenSuggestedUpdate on SuggestedUpdate { version title description }"
    }

    override fun c(): String = SuggestedUpdateDocument.document

    override fun e(): n3.t_2 = n3.t_2.a_2("data", QueryDefinitions.operationType)
        .e(SuggestedUpdateQuerySelections.rootSelections)
        .c()
    /**
     * suggestedUpdate is nullable, so callers must handle the case where no update is returned.
     */
    data class Data(
        val suggestedUpdate: SuggestedUpdate?
    ): n3.b0_2.a_2
    
    data class SuggestedUpdate(
        val __typename: String,
        val zenSuggestedUpdate: SuggestedUpdateFragment
    )

}
