package app.graphql.operations

import app.graphql.adapters.WhatsNewAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.WhatsNewQuerySelections
import app.zen.WhatsNewResponse
import app.graphql.d

/**
 * This query has no variables, so every instance describes the same request, and equals and
 * hashCode below rely on that.
 */
class WhatsNewQuery: n3.b0_2<WhatsNewQuery.Data> {
  // Operation name.
  override fun f(): String = "WhatsNew"

  // Operation id.
  override fun b(): String
      = "34e707872cc64a72e14d8c420e4a70216623151443b300d8d978746043c269ec"

  // Operation document.
  override fun c(): String = queryText

  // Response adapter for the data.
  override fun a(): n3.a_2<Data> = WhatsNewAdapter.d()

  // Writes the variables; this query has none.
  override fun d(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun e(): n3.t_2 = n3.t_2.a_2("data", QueryDefinitions.operationType)
    .e(WhatsNewQuerySelections.root)
    .c()

  /**
   * This compares the exact runtime class, so any two instances are equal but a subclass instance
   * never is.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == WhatsNewQuery::class.java

  override fun hashCode(): Int = WhatsNewQuery::class.hashCode()

  data class Data(
    val whatsNew: WhatsNew
  ) : n3.b0_2.a_2

  /**
   * @param __typename - The typename of type `WhatsNew`.
   */
  data class WhatsNew(
    val __typename: String,
    val zenWhatsNewResponse: WhatsNewResponse
  )

  companion object {
    /**
     * The fragment follows the operation in the same string. detailItems selects __typename so
     * each item's concrete type decides which inline fragment's fields apply.
     */
    val queryText: String = "query WhatsNew { whatsNew { __typename ...ZenWhatsNewResponse } }  fragment ZenWhatsNewResponse on WhatsNew { title version releasedOn overviewItems { icon title description footnote } detailItems { __typename type ... on WhatsNewHeaderItem { text textColor } ... on WhatsNewTextItem { text } ... on WhatsNewImageItem { url } ... on WhatsNewFootnoteItem { text } } }"
  }
}
