/*
 * Defines a GraphQL mutation that sends one BookmarkDocumentInput and reads back a single Boolean.
 * The Apollo runtime writes the variables through serializeVariables and sends mutationText as the
 * operation document. It then parses the response into Data with BookmarkDocumentAdapter, using
 * the selections that rootField supplies.
 */
package app.graphql.operations

import app.graphql.adapters.BookmarkDocumentAdapter
import app.graphql.adapters.BookmarkInputWriter
import app.graphql.schema.BookmarkDocumentInput
import app.graphql.schema.MutationType
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * As a data class, equals and hashCode come from input, so two mutations with equal inputs compare
 * equal.
 */
data class BookmarkDocumentMutation(
  val input: BookmarkDocumentInput
) : Mutation<BookmarkDocumentMutation.Data> {
  // Operation name.
  override fun name(): String = "BookmarkDocument"

  // Operation id.
  override fun id(): String
      = "cbb28892c5d7397d6921163e69e01625ab55debed583d928337b720f717aef88"

  // Operation document.
  override fun document(): String = mutationText

  // Response adapter for the data.
  override fun adapter(): Adapter<Data> = BookmarkDocumentAdapter.obj()

  // Writes the mutation input as variables.
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The whole operation is passed as this, not just input, and withDefaultValues is forwarded
    // unchanged.
    BookmarkInputWriter.writeBookmarkInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field with its selections.
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
    .selections(app.graphql.queries.BookmarkDocumentMutation.rootSelections)
    .build()

  data class Data(
    val bookmarkDocument: Boolean
  ) : Mutation.Data

  companion object {
    /**
     * The backslash before each $ stops Kotlin from reading $input as a string template, so the
     * literal GraphQL variable reaches the server.
     */
    val mutationText: String = "mutation BookmarkDocument(\$input: BookmarkDocumentInput!) { bookmarkDocument(input: \$input) }"
  }
}
