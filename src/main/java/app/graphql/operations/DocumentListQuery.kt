/*
 * Describes the DocumentList GraphQL query, which fetches one business entity's paged, filtered
 * and ordered document list in the shape Apollo's Query interface expects. The constructor fields
 * are the operation variables, and serializeVariables writes them through
 * FilteredPageVariablesAdapter. DocumentListDataAdapter, wrapped by obj(), reads the response into
 * Data, whose single DocumentList carries the ZenDocumentList fragment. The document text, id and
 * name all come from the companion object, and rootField pairs the operation type with selections
 * held in app.graphql.queries.DocumentListQuery.
 */
package app.graphql.operations

import app.graphql.adapters.DocumentListDataAdapter
import app.graphql.adapters.FilteredPageVariablesAdapter
import app.zen.ZenDocumentList
import app.graphql.schema.DocumentListFilterInput
import app.graphql.schema.DocumentListOrderByInput
import app.graphql.schema.DocumentPage
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

public data class DocumentListQuery(
  public val businessEntityUuid: String,
  public val page: Optional<DocumentPage?>,
  public val filter: DocumentListFilterInput,
  public val orderBy: Optional<DocumentListOrderByInput?>,
) : Query<DocumentListQuery.Data> {
  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = DocumentListDataAdapter.obj()

  /**
   * The selections class is fully qualified because it has the same simple name as this class but
   * lives in another package. Its fields must match the ones the document text selects.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(app.graphql.queries.DocumentListQuery.selections)
      .build()

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = FilteredPageVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * __typename is kept next to the fragment because the query selects __typename just before
   * ...ZenDocumentList.
   */
  public data class DocumentList(
    public val __typename: String,
    public val zenDocumentList: ZenDocumentList,
  )

  public data class Data(
    public val documentList: DocumentList,
  ) : Query.Data

  public companion object {
    /**
     * Every fragment the query reaches, directly or through nesting, is appended after it in one
     * string, so a fragment added to a selection must also be added here.
     */
    public val document: String
      get() = "query DocumentList(\$businessEntityUuid: UUID!, \$page: DocumentPage, \$filter: DocumentListFilterInput!, \$orderBy: DocumentListOrderByInput) { documentList(businessEntityUuid: \$businessEntityUuid, page: \$page, filter: \$filter, orderBy: \$orderBy) { __typename ...ZenDocumentList } }  fragment ZenDocumentListPageInfo on DocumentListPageInfo { page pageSize totalPages totalNodes totalUnreadDocuments }  fragment ZenDocumentTypeFilter on DocumentTypeFilter { label documentType }  fragment ZenDocumentListFilterData on DocumentListFilterData { documentTypes { __typename ...ZenDocumentTypeFilter } }  fragment ZenDocumentDetails on DocumentDetail { label value }  fragment ZenDocument on DocumentV2 { documentUuid fileName type category createdAt updatedAt lastReadAt isBookmarked thumbnailUrl isPurchased details { __typename ...ZenDocumentDetails } title description __typename }  fragment ZenSortData on SortData { field value }  fragment ZenDocumentListSortData on DocumentListSortData { sortOptions { __typename ...ZenSortData } field direction }  fragment ZenDocumentList on DocumentListResults { pageInfo { __typename ...ZenDocumentListPageInfo } filterData { __typename ...ZenDocumentListFilterData } results { __typename ...ZenDocument documentUuid } sortData { __typename ...ZenDocumentListSortData } templates { hasAnyTemplates } }"

    public const val OPERATION_ID: String = "c5273fe61957e115010b90117a9b94d2146416ec63fb55d5efb8f81fb4231513"

    public const val OPERATION_NAME: String = "DocumentList"
  }
}
