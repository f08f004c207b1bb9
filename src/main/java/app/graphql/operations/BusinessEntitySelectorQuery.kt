package app.graphql.operations

import app.graphql.adapters.EntitySelectorsAdapter
import app.graphql.schema.QueryDefinitions
import app.zen.BusinessEntity
import app.zen.IxbeViaEntitySelector
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * defaultBusinessEntity is nullable in Data, so callers must handle a response without one.
 */
class BusinessEntitySelectorQuery: Query<BusinessEntitySelectorQuery.Data> {
  // Operation name.
  override fun name(): String = "BusinessEntitySelector"

  // Operation id.
  override fun id(): String
      = "0b9b06c7f4e741297e973d37da39cb7c1a02d95c92b014e2ae06c6e1b7d3eda7"

  // Operation document.
  override fun document(): String = queryText

  // Response adapter for the data.
  override fun adapter(): Adapter<Data> = EntitySelectorsAdapter.obj()

  // Writes the variables; this query has none.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  // Root "data" field with its selections.
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(app.graphql.queries.BusinessEntitySelectorQuery.rootSelections)
    .build()

  /**
   * With no variables, every instance of exactly this class is equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == BusinessEntitySelectorQuery::class.java

  override fun hashCode(): Int = BusinessEntitySelectorQuery::class.hashCode()

  /**
   * @param businessEntitySelector - A business entity selector.
   * @param defaultBusinessEntity - The default business entity, if any.
   */
  data class Data(
    val businessEntitySelector: BusinessEntitySelector,
    val defaultBusinessEntity: DefaultBusinessEntity?
  ) : Query.Data

  /**
   * @param __typename - The typename of type `BusinessEntitySelector`.
   */
  data class BusinessEntitySelector(
    val __typename: String,
    val ixbeViaEntitySelector: IxbeViaEntitySelector
  )

  /**
   * @param __typename - The typename of type `BusinessEntity`.
   */
  data class DefaultBusinessEntity(
    val __typename: String,
    val uuid: String,
    val ixbeViaEntity: BusinessEntity
  )

  companion object {
    /**
     * The limit of 500 is fixed in the document, so changing it means editing this string.
     * totalBusinesses is selected beside the list, so it can be compared with the list's length.
     * uuid is selected both in the fragment and directly, which is why DefaultBusinessEntity has
     * its own uuid.
     */
    val queryText: String = "query BusinessEntitySelector { businessEntitySelector(limit: 500) { __typename ...IxbeViaEntitySelector } defaultBusinessEntity { __typename ...IxbeViaEntity uuid } }  fragment IxbeViaEntity on BusinessEntity { createdAt domesticJurisdiction domesticJurisdictionInfo { jurisdictionFilingDateTime } formationStatus hasNameReservation name status type updatedAt uuid __typename }  fragment IxbeViaEntitySelector on BusinessEntitySelector { businessEntities { __typename ...IxbeViaEntity uuid } totalBusinesses }"
  }
}
