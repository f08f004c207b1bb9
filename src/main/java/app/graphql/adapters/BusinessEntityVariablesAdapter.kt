/*
 * Writes the one variable of a ComplianceScorecardQuery, its businessEntityUuid, as a named JSON
 * string entry into the writer, which the caller has already positioned inside the variables
 * object.
 */
package app.graphql.adapters

import app.graphql.operations.ComplianceScorecardQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object BusinessEntityVariablesAdapter {
  public fun writeVariables(
    writer: JsonWriter,
    `value`: ComplianceScorecardQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
  }
}
