package app.graphql.adapters

import app.adapters.InputAdapter
import app.graphql.operations.CalsaNexQuery
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object InputVariableWriter {
  fun writeVariables(writer: d_2, value: CalsaNexQuery, customScalarAdapters: C_2, withDefaultValues: Boolean) {
    // input is written on every call, with no presence check.
    writer.x("input")
    b_2.c(InputAdapter).toJson(writer, customScalarAdapters, value.input)
  }

}
