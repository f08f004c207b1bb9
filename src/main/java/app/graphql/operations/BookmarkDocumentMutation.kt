package app.graphql.operations

import app.graphql.adapters.BookmarkDocumentAdapter
import app.graphql.adapters.BookmarkInputWriter
import app.graphql.schema.BookmarkDocumentInput
import app.graphql.schema.MutationType
import app.graphql.selections.BookmarkDocumentMutationSelections
import java.io.IOException
import app.graphql.d

/**
 * As a data class, two mutations are equal only when their inputs are equal, so unlike the
 * stateless queries it needs no equals override.
 */
data class BookmarkDocumentMutation(
  val input: BookmarkDocumentInput
) : app.graphql.S_2<BookmarkDocumentMutation.Data> {
  // Operation name.
  override fun f(): String = "BookmarkDocument"

  // Operation id.
  override fun b(): String
      = "cbb28892c5d7397d6921163e69e01625ab55debed583d928337b720f717aef88"

  // Operation document.
  override fun c(): String = mutationText

  // Response adapter for the data.
  override fun a(): n3.a_2<Data> = BookmarkDocumentAdapter.d()

  // Writes the mutation input as variables.
  @Throws(IOException::class)
  override fun d(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean
  ) {
    // The document declares $input non-null (BookmarkDocumentInput!), so this call supplies the
    // one required variable.
    BookmarkInputWriter.writeBookmarkInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field with its selections.
  override fun e(): n3.t_2 = n3.t_2.a_2("data", MutationType.mutationType)
    .e(BookmarkDocumentMutationSelections.root)
    .c()

  /**
   * The mutation selects only a scalar, so the result is a single Boolean with no nested types.
   */
  data class Data(
    val bookmarkDocument: Boolean
  ) : app.graphql.S_2.a_2

  companion object {
    val mutationText: String = "mutation BookmarkDocument(\$input: BookmarkDocumentInput!) { bookmarkDocument(input: \$input) }"
  }
}
