/*
 * Defines a GraphQL query with no variables that fetches the what's-new content. The runtime sends
 * queryText, builds the root "data" field from the generated selections, and parses the reply with
 * WhatsNewAdapter into Data. In Data, the WhatsNew model pairs __typename with a WhatsNewResponse
 * built from the fragment.
 */
package app.graphql.operations

import app.graphql.adapters.WhatsNewAdapter
import app.graphql.schema.QueryDefinitions
import app.zen.WhatsNewResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class WhatsNewQuery: Query<WhatsNewQuery.Data> {
  // Operation name.
  override fun name(): String = "WhatsNew"

  // Operation id.
  override fun id(): String
      = "34e707872cc64a72e14d8c420e4a70216623151443b300d8d978746043c269ec"

  // Operation document.
  override fun document(): String = queryText

  // Response adapter for the data.
  override fun adapter(): Adapter<Data> = WhatsNewAdapter.obj()

  // Writes the variables; this query has none.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(app.graphql.queries.WhatsNewQuery.rootSelections)
    .build()

  /**
   * The class has no state, so every WhatsNewQuery equals every other one. The exact Java class is
   * compared, so a subclass instance is not equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == WhatsNewQuery::class.java

  /**
   * This constant hash keeps hashCode consistent with equals, since all instances are equal.
   */
  override fun hashCode(): Int = WhatsNewQuery::class.hashCode()

  data class Data(
    val whatsNew: WhatsNew
  ) : Query.Data

  /**
   * @param __typename - The typename of type `WhatsNew`.
   */
  data class WhatsNew(
    val __typename: String,
    val zenWhatsNewResponse: WhatsNewResponse
  )

  companion object {
    /**
     * Items in detailItems are of different concrete types, and each inline fragment selects its
     * own fields. For example, a header item returns text and textColor, while an image item
     * returns only url. __typename is requested so the concrete type of each item is known.
     */
    val queryText: String = "query WhatsNew { whatsNew { __typename ...ZenWhatsNewResponse } }  fragment ZenWhatsNewResponse on WhatsNew { title version releasedOn overviewItems { icon title description footnote } detailItems { __typename type ... on WhatsNewHeaderItem { text textColor } ... on WhatsNewTextItem { text } ... on WhatsNewImageItem { url } ... on WhatsNewFootnoteItem { text } } }"
  }
}
