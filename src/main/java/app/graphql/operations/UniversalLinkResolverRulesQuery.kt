package app.graphql.operations

import app.graphql.adapters.UniversalLinkRulesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.zen.ZenUniversalLinkResolverRule
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * <h3>GraphQL query representation</h3>
 * Query type: `UniversalLinkResolverRules`
 */
class UniversalLinkResolverRulesQuery : Query<UniversalLinkResolverRulesQuery.Data> {
  override fun adapter(): Adapter<Data> = UniversalLinkRulesAdapter.obj()

  /**
   * Operation id. Keep it in step with query(), since both identify the same operation.
   */
  override fun id(): String = "e0de139986c941cdbf11a9c6572ac1118f59691982f16a3b37c907c2f275c5d6"

  override fun document(): String = query()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This operation has no variables
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(app.graphql.queries.UniversalLinkResolverRulesQuery.rootSelections)
    .build()

  /**
   * Every instance compares equal because this operation takes no variables, so any two instances
   * ask the server exactly the same thing.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other::class == UniversalLinkResolverRulesQuery::class

  override fun name(): String = "UniversalLinkResolverRules"

  /**
   * Matches equals(). All instances share the class hash, so they land in the same bucket as equal
   * keys.
   */
  override fun hashCode(): Int = UniversalLinkResolverRulesQuery::class.hashCode()

  /**
   * Data class containing deserialised result data.
   */
  data class Data(
    val universalLinkResolverRules: List<UniversalLinkResolverRule>,
  ) : Query.Data

  /**
   * Object type: `UniversalLinkResolverRule`, with the selections of fragment:
   *
   * ```
   * fragment ZenUniversalLinkResolverRule on UniversalLinkResolverRule {
   *   type
   *   pattern
   * }
   * ```
   * 
   * Data class containing deserialised result data.
   */
  data class UniversalLinkResolverRule(
    val __typename: String,
    val zenUniversalLinkResolverRule: ZenUniversalLinkResolverRule,
  )

  /**
   * Query file contents:
   *
   * ```
   * query UniversalLinkResolverRules {
   *   universalLinkResolverRules {
   *     __typename
   *     ...ZenUniversalLinkResolverRule
   *   }
   * }
   *
   * fragment ZenUniversalLinkResolverRule on UniversalLinkResolverRule {
   *   type
   *   pattern
   * }
   * ```
   */
  companion object {
    /**
     * The fragment definition has to travel with the query because the query spreads it, and a
     * document that spreads an undefined fragment is invalid. The double space only separates the
     * definitions.
     */
    fun query(): String =
      "query UniversalLinkResolverRules { universalLinkResolverRules { __typename ...ZenUniversalLinkResolverRule } }  fragment ZenUniversalLinkResolverRule on UniversalLinkResolverRule { type pattern }"
  }
}
