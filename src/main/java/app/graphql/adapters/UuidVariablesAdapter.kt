package app.graphql.adapters

import app.graphql.operations.EntitlementsQuery

object UuidVariablesAdapter {
  fun writeVariables(
    writer: r3.d_2,
    value: EntitlementsQuery,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean,
  ) {
    // "uuid" is the only variable written for EntitlementsQuery.
    writer.x("uuid")
    n3.b_2.a.a(writer, customScalarAdapters, value.uuid)

  }
}
