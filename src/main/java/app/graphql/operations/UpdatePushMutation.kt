/*
 * Defines the `UpdatePush` GraphQL mutation for Apollo. An instance holds the two variables, a
 * uuid and a `PushState`, and supplies the document text, a fixed id, the operation name and the
 * root selections. When the request is sent, `ExpenseUuidStateWriter` writes the variables, and
 * `UpdatePushAdapter` reads the response into `Data`, where the `StatusResponse` fragment sits
 * beside its `__typename`.
 */
package app.graphql.operations

import app.graphql.adapters.UpdatePushAdapter
import app.graphql.adapters.ExpenseUuidStateWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.PushState
import app.zen.StatusResponse
import app.graphql.schema.MutationType
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * <h3>GraphQL mutation representation</h3>
 * Mutation type: `UpdatePush`
 */
data class UpdatePushMutation(
  val uuid: String,
  val state: PushState,
) : Mutation<UpdatePushMutation.Data> {
  /**
   * Reads the response `data` object into `Data` through the generated adapter, wrapped by `obj()`
   * as an object adapter.
   */
  override fun adapter(): Adapter<Data> = UpdatePushAdapter.obj()

  /**
   * Fixed identifier of this operation, which Apollo can send in place of the full document text.
   */
  override fun id(): String = "efb1a43cba11b8f524ce098a907466cae0fe0c1add2884a9da3b88682d115e7c"

  override fun document(): String = query()

  /**
   * Apollo calls this while building the request body, so both fields must be written for the
   * server's non-null `$uuid` and `$state` variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ExpenseUuidStateWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The selections come from the generated `queries` object, which must stay in step with the
   * document text below, or cached and parsed fields will not match.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
    .selections(app.graphql.queries.UpdatePushMutation.rootSelections)
    .build()

  override fun name(): String = "UpdatePush"

  /**
   * Data class containing deserialised result data.
   */
  data class Data(
    val updatePush: UpdatePush,
  ) : Mutation.Data

  /**
   * Object type: `StatusResponse`
   * 
   * Data class containing deserialised result data.
   */
  data class UpdatePush(
    val __typename: String,
    val zenStatusResponse: StatusResponse,
  )

  /**
   * Query file contents:
   *
   * ```
   * mutation UpdatePush($uuid: UUID!, $state: PushState!) {
   *   updatePush(uuid: $uuid, state: $state) {
   *     __typename
   *     ...ZenStatusResponse
   *   }
   * }
   *
   * fragment ZenStatusResponse on StatusResponse {
   *   status
   * }
   * ```
   */
  companion object {
    /**
     * `${'$'}` emits a literal dollar sign inside the Kotlin string, so `${'$'}uuid` becomes
     * `$uuid` in the GraphQL text rather than a template reference.
     */
    fun query(): String =
      "mutation UpdatePush(${'$'}uuid: UUID!, ${'$'}state: PushState!) { updatePush(uuid: ${'$'}uuid, state: ${'$'}state) { __typename ...ZenStatusResponse } }  fragment ZenStatusResponse on StatusResponse { status }"
  }
}
