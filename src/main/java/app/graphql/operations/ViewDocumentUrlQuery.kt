/*
 * Defines the `ViewDocumentUrl` GraphQL query for Apollo, which asks the server for a document's
 * `url`. An instance holds the query variables: two UUIDs, a required `DocumentUrlType`, and two
 * optional viewer settings. `DocumentInputWriter` writes those variables into the request, and
 * `ViewDocumentUrlAdapter` reads the response into `Data`, whose `viewDocumentUrl` carries the
 * `DocumentUrl` fragment. The document text, the fixed id and the root selections tell Apollo what
 * to send and how to read the result.
 */
package app.graphql.operations

import app.graphql.adapters.ViewDocumentUrlAdapter
import app.graphql.adapters.DocumentInputWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.DocumentViewerType
import app.zen.DocumentUrl
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

/**
 * <h3>GraphQL query representation</h3>
 * Query type: `ViewDocumentUrl`
 */
data class ViewDocumentUrlQuery(
  val businessEntityUuid: String,
  val documentUuid: String,
  val urlType: DocumentUrlType,
  val viewerType: Optional<DocumentViewerType?>,
  val viewerStylesheet: Optional<DocumentViewerStylesheet?>,
) : Query<ViewDocumentUrlQuery.Data> {
  /**
   * Adapter that turns the response `data` object into `Data`.
   */
  override fun adapter(): Adapter<Data> = ViewDocumentUrlAdapter.obj()

  /**
   * Fixed identifier of this query, which Apollo can send instead of the document text.
   */
  override fun id(): String = "e6733d9de99c1215f05590645ac7fab9e8d01b7a5ff4a3d312ddd5f190ec3c6d"

  override fun document(): String = query()

  /**
   * Apollo calls this when building the request. Because `viewerType` and `viewerStylesheet` are
   * `Optional`, a caller can tell an unset variable (`Optional.Absent`) apart from one explicitly
   * set to null (`Optional.Present(null)`), which fits their nullable types in the document.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // `withDefaultValues` is passed through unchanged, so the writer decides how the two optional
    // variables are written.
    DocumentInputWriter.writeDocumentInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Uses `QueryDefinitions.operationType` as the root type, since this is a query rather than a
   * mutation; the selections must match the `viewDocumentUrl` field below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
    .selections(app.graphql.queries.ViewDocumentUrlQuery.rootSelections)
    .build()

  /**
   * Must equal the operation name in the document text below.
   */
  override fun name(): String = "ViewDocumentUrl"

  /**
   * Data class containing deserialised result data.
   */
  data class Data(
    val viewDocumentUrl: ViewDocumentUrl,
  ) : Query.Data

  /**
   * Object type: `DocumentUrl`
   * 
   * Data class containing deserialised result data.
   */
  data class ViewDocumentUrl(
    val __typename: String,
    val zenDocumentUrl: DocumentUrl,
  )

  /**
   * Query file contents:
   *
   * ```
   * query ViewDocumentUrl($businessEntityUuid: UUID!, $documentUuid: UUID!, $urlType: DocumentUrlType!, $viewerType: DocumentViewerType, $viewerStylesheet: DocumentViewerStylesheet) {
   *   viewDocumentUrl(businessEntityUuid: $businessEntityUuid, documentUuid: $documentUuid, urlType: $urlType, viewerType: $viewerType, viewerStylesheet: $viewerStylesheet) {
   *     __typename
   *     ...ZenDocumentUrl
   *   }
   * }
   *
   * fragment ZenDocumentUrl on DocumentUrl {
   *   url
   * }
   * ```
   */
  companion object {
    /**
     * Only `$businessEntityUuid`, `$documentUuid` and `$urlType` are non-null here; the two viewer
     * variables may be null, which is why they are `Optional` on the class.
     */
    fun query(): String =
      "query ViewDocumentUrl(${'$'}businessEntityUuid: UUID!, ${'$'}documentUuid: UUID!, ${'$'}urlType: DocumentUrlType!, ${'$'}viewerType: DocumentViewerType, ${'$'}viewerStylesheet: DocumentViewerStylesheet) { viewDocumentUrl(businessEntityUuid: ${'$'}businessEntityUuid, documentUuid: ${'$'}documentUuid, urlType: ${'$'}urlType, viewerType: ${'$'}viewerType, viewerStylesheet: ${'$'}viewerStylesheet) { __typename ...ZenDocumentUrl } }  fragment ZenDocumentUrl on DocumentUrl { url }"
  }
}
