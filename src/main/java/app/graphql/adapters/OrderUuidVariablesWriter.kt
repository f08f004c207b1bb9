/*
 * Writes the orderUuid variable of an OrderSubmissionStatusQuery as a string entry into a JSON
 * object that the caller has already opened and will close.
 */
package app.graphql.adapters

import app.graphql.operations.OrderSubmissionStatusQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters

object OrderUuidVariablesWriter {
  public fun writeVariables(
    writer: JsonWriter,
    value: OrderSubmissionStatusQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("orderUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderUuid)
  }
}
