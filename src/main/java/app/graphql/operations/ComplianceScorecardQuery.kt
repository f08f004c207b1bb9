/*
 * Describes the ComplianceScorecard GraphQL query for one business entity so an Apollo client can
 * run it. The query object supplies its document text, name and id. It writes its single variable
 * through BusinessEntityVariablesAdapter and parses the reply through ScorecardAdapter into Data.
 * The client calls serializeVariables when it builds the request and adapter() when it reads the
 * response, while rootField() hands over the compiled selection tree. Data wraps one Scorecard,
 * whose fields come from the document's __typename selection and the IxbeViaEntityScorecard
 * fragment.
 */
package app.graphql.operations

import com.apollographql.apollo.api.CompiledField
import app.graphql.adapters.BusinessEntityVariablesAdapter
import app.graphql.adapters.ScorecardAdapter
import app.graphql.queries.ScorecardQuery
import app.graphql.schema.QueryDefinitions
import app.zen.IxbeViaEntityScorecard
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * The document declares this variable as a non-null UUID, while the Kotlin side carries it as a
 * plain String.
 */
data class ComplianceScorecardQuery(
  val businessEntityUuid: String,
) : Query<ComplianceScorecardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates all variable writing, including whatever withDefaultValues changes, to the
    // adapter, which receives this whole query object rather than just the uuid.
    BusinessEntityVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ScorecardAdapter.obj()

  // Root "data" field of the operation, typed on the schema's query type.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data",
          QueryDefinitions.operationType).selections(ScorecardQuery.rootSelections).build()

  data class Data(
    val scorecard: Scorecard,
  ) : Query.Data

  /**
   * The document selects __typename ahead of the IxbeViaEntityScorecard spread, and that
   * selection is what fills this property.
   */
  data class Scorecard(
    val __typename: String,
    val ixbeViaEntityScorecard: IxbeViaEntityScorecard,
  )

  companion object {
    /**
     * A fixed literal returned by id(); it is not computed from OPERATION_DOCUMENT, so editing the
     * document text leaves this value unchanged.
     */
    val OPERATION_ID: String =
        "7aa4aacb6690ca4d797926c2c5de7a37b233c8070c963c6933d77f92abae330b"

    val OPERATION_NAME: String = "ComplianceScorecard"

    /**
     * This is a getter, so each call returns the same literal. The \$ escapes stop Kotlin from
     * reading \$businessEntityUuid as a string template. The fragments after the operation must
     * stay in the text because the operation spreads them by name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ComplianceScorecard(\$businessEntityUuid: UUID!) { scorecard(businessEntityUuid: \$businessEntityUuid) { __typename ...IxbeViaEntityScorecard } }  fragment ZenScorecardCategoryScore on ScorecardCategoryScore { category scoreLabel }  fragment IxbeViaEntityScorecard on BusinessEntityScorecard { businessEntityScoreLabel categoryScores { __typename ...ZenScorecardCategoryScore } updatedAt }"
  }
}
