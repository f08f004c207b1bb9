package app.graphql.operations

import app.graphql.adapters.CheckoutFaqsAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.CheckoutFaqsQuery
import app.zen.CheckoutFaq
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * This query has no variables. checkoutFAQs is a list and may be empty.
 */
class CheckoutFAQsQuery: Query<CheckoutFAQsQuery.Data> {
  // Operation name.
  override fun name(): String = "CheckoutFAQs"

  // Operation id.
  override fun id(): String
      = "959742006c74f375d2bf0e1cda169f51fc4f6c617a0d7b986097ef5cd4bc81e1"

  // Operation document.
  override fun document(): String = queryText

  // Response adapter for the data.
  override fun adapter(): Adapter<Data> = CheckoutFaqsAdapter.obj()

  // Writes the variables; this query has none.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(CheckoutFaqsQuery.rootSelections)
    .build()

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
  ) : Query.Data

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
