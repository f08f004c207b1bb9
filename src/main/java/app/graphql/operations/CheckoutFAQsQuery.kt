package app.graphql.operations

import app.graphql.adapters.CheckoutFaqsAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.CheckoutFAQsQuerySelections
import app.zen.CheckoutFaq
import app.graphql.d

/**
 * This query has no variables. checkoutFAQs is a list and may be empty.
 */
class CheckoutFAQsQuery: n3.b0_2<CheckoutFAQsQuery.Data> {
  // Operation name.
  override fun f(): String = "CheckoutFAQs"

  // Operation id.
  override fun b(): String
      = "959742006c74f375d2bf0e1cda169f51fc4f6c617a0d7b986097ef5cd4bc81e1"

  // Operation document.
  override fun c(): String = queryText

  // Response adapter for the data.
  override fun a(): n3.a_2<Data> = CheckoutFaqsAdapter.d()

  // Writes the variables; this query has none.
  override fun d(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun e(): n3.t_2 = n3.t_2.a_2("data", QueryDefinitions.operationType)
    .e(CheckoutFAQsQuerySelections.root)
    .c()

  /**
   * The query carries no state, so any two instances of this exact class are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == CheckoutFAQsQuery::class.java

  override fun hashCode(): Int = CheckoutFAQsQuery::class.hashCode()

  /**
   * @param checkoutFAQs - A list of checkout faqs.
   */
  data class Data(
    val checkoutFAQs: List<CheckoutFAQ>
  ) : n3.b0_2.a_2

  /**
   * @param __typename - The typename of type `CheckoutFAQ`.
   */
  data class CheckoutFAQ(
    val __typename: String,
    val zenCheckoutFAQ: CheckoutFaq
  )

  companion object {
    /**
     * Each FAQ selects __typename beside the ZenCheckoutFAQ spread, matching the two properties of
     * CheckoutFAQ.
     */
    val queryText: String = "query CheckoutFAQs { checkoutFAQs { __typename ...ZenCheckoutFAQ } }  fragment ZenCheckoutFAQ on CheckoutFAQ { question answer footnote }"
  }
}
