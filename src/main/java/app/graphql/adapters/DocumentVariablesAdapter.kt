/*
 * Writes the two string variables of DocumentQuery, businessEntityUuid and then documentUuid, as
 * keys of a JSON object the writer must already have open. Both keys are written on every call.
 */
package app.graphql.adapters

import app.graphql.operations.DocumentQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentVariablesAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: DocumentQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    writer.name("documentUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
  }
}
