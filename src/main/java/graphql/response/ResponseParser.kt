/*
 * Builds an ApolloResponse from one JSON response object. The top-level data, errors and
 * extensions keys are read in whatever order they appear, and any other key is skipped. Data
 * decoding goes to DataReader and errors go to ErrorParser.
 */
package graphql.response

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.DataReader
import app.graphql.DeferredFragmentIdentifier
import app.graphql.GraphQlError
import app.graphql.Operation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.readAny
import java.util.UUID

internal object ResponseParser {
  @Suppress("UNCHECKED_CAST")
  fun <D : Operation.Data> parse(
    jsonReader: JsonReader,
    operation: Operation<D>,
    requestUuid: UUID?,
    customScalarAdapters: CustomScalarAdapters,
    deferredFragmentIds: Set<DeferredFragmentIdentifier>?,
  ): ApolloResponse<D> {
    jsonReader.beginObject()

    var data: D? = null

    var errors: List<GraphQlError>? = null
    var extensions: Map<String, Any?>? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.nextName()) {
        "data" -> {
          val fieldSet = DataReader.collectFields(operation, customScalarAdapters)
          // Only the errors read so far are passed here, so if errors comes after data in the
          // JSON, this argument is null.
          data = DataReader.readData(operation, jsonReader, customScalarAdapters, fieldSet, deferredFragmentIds, errors) as D?
        }
        "errors" -> {
          errors = (ErrorParser.parseErrors(jsonReader))
        }
        "extensions" -> extensions = jsonReader.readAny() as? Map<String, Any?>
        else -> {
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()

    // A null requestUuid gets a fresh random UUID, so the built response always carries an id.
    return ApolloResponse.Builder(operation, requestUuid ?: UUID.randomUUID()).errors(errors).data(data)
      .extensions(extensions).build()
  }
}
