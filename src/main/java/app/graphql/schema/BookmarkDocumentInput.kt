/*
 * Groups four required, non-null values: a business entity, a document, its category and a
 * bookmark flag.
 */
package app.graphql.schema

import com.ixbevia.apollo.type.DocumentCategory

public data class BookmarkDocumentInput(
  public val businessEntityUuid: String,
  public val documentUuid: String,
  public val category: DocumentCategory,
  public val isBookmarked: Boolean
)
