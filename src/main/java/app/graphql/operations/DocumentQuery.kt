/*
 * Describes the Document GraphQL query, which fetches a single document of a business entity by
 * the document's UUID. Both constructor fields are required variables, written by
 * DocumentVariablesAdapter. DocumentDataAdapter, wrapped by obj(), reads the response into Data,
 * whose Document holds the ZenDocument fragment. The text, id and name returned to Apollo come
 * from the companion object.
 */
package app.graphql.operations

import app.graphql.adapters.DocumentDataAdapter
import app.graphql.adapters.DocumentVariablesAdapter
import app.zen.ZenDocument
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

public data class DocumentQuery(
  public val businessEntityUuid: String,
  public val documentUuid: String,
) : Query<DocumentQuery.Data> {
  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = DocumentDataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(app.graphql.queries.DocumentQuery.selections)
      .build()

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = DocumentVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * documentUuid appears both here and inside zenDocument because the query selects it directly
   * beside the fragment spread as well as within the fragment.
   */
  public data class Document(
    public val __typename: String,
    public val documentUuid: String,
    public val zenDocument: ZenDocument,
  )

  public data class Data(
    public val document: Document,
  ) : Query.Data

  public companion object {
    /**
     * Only the fragments this query reaches are appended: ZenDocument, and ZenDocumentDetails,
     * which ZenDocument nests under details.
     */
    public val document: String
      get() = "query Document(\$businessEntityUuid: UUID!, \$documentUuid: UUID!) { document(businessEntityUuid: \$businessEntityUuid, documentUuid: \$documentUuid) { __typename ...ZenDocument documentUuid } }  fragment ZenDocumentDetails on DocumentDetail { label value }  fragment ZenDocument on DocumentV2 { documentUuid fileName type category createdAt updatedAt lastReadAt isBookmarked thumbnailUrl isPurchased details { __typename ...ZenDocumentDetails } title description __typename }"

    public const val OPERATION_ID: String = "11eb88df7c0ff3aa34f92029b23b63a290a1001fadbd0dd53609411099ef0baa"

    public const val OPERATION_NAME: String = "Document"
  }
}
