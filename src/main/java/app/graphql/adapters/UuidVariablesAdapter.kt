/*
 * Writes the single uuid variable of EntitlementsQuery as a named string field into an object that
 * the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.operations.EntitlementsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object UuidVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: EntitlementsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The uuid key is always written, with no Optional check.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

  }
}
