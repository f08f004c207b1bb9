/*
 * Describes the Entitlements GraphQL query, which lists the entitlements of one business entity.
 * Its single uuid field is the only variable and is written by
 * UuidVariablesAdapter.writeVariables. EntitlementsDataAdapter, wrapped by obj(), reads the
 * response into Data as a list of Entitlement entries, each carrying a ZenEntitlement fragment.
 * The document text, id and name come from the companion object.
 */
package app.graphql.operations

import app.graphql.adapters.EntitlementsDataAdapter
import app.graphql.adapters.UuidVariablesAdapter
import app.zen.ZenEntitlement
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

public data class EntitlementsQuery(
  public val uuid: String,
) : Query<EntitlementsQuery.Data> {
  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = EntitlementsDataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(app.graphql.queries.EntitlementsQuery.selections)
      .build()

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = UuidVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public data class Entitlement(
    public val __typename: String,
    public val zenEntitlement: ZenEntitlement,
  )

  /**
   * Holds one Entitlement for each element of the entitlements array in the response.
   */
  public data class Data(
    public val entitlements: List<Entitlement>,
  ) : Query.Data

  public companion object {
    /**
     * ZenEntitlement spreads fragments on EntitlementExpenseTracking and EntitlementFormation, so
     * isLinked, isComplete and isActive are selected only for entitlements of those types.
     */
    public val document: String
      get() = "query Entitlements(\$uuid: UUID!) { entitlements(businessEntityUuid: \$uuid) { __typename ...ZenEntitlement } }  fragment ZenEntitlementExpenseTracking on EntitlementExpenseTracking { isLinked }  fragment ZenEntitlementFormation on EntitlementFormation { isComplete isActive }  fragment ZenEntitlement on Entitlement { __typename name ...ZenEntitlementExpenseTracking ...ZenEntitlementFormation }"

    public const val OPERATION_ID: String = "91b9791cd2d42fb5409e0c406e25a3ec4a6bcfcd51df1ae9a9ae9641014eb9d2"

    public const val OPERATION_NAME: String = "Entitlements"
  }
}
