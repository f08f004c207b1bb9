/*
 * Writes the single variable "input" of CalsaNexQuery into an already open JSON object by handing
 * value.input to InputAdapter inside obj().
 */
package app.graphql.adapters

import app.adapters.InputAdapter
import app.graphql.operations.CalsaNexQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object InputVariableWriter {
  fun writeVariables(writer: JsonWriter, value: CalsaNexQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }

}
