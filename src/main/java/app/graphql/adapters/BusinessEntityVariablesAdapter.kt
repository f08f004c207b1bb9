package app.graphql.adapters

import app.graphql.C_2
import app.graphql.b_2
import app.graphql.operations.ComplianceScorecardQuery
import r3.d_2

/**
 * businessEntityUuid is always written, and it is the only variable this query sends.
 */
public object BusinessEntityVariablesAdapter {
  public fun writeVariables(
    writer: d_2,
    `value`: ComplianceScorecardQuery,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    writer.x("businessEntityUuid")
    b_2.a.a(writer, customScalarAdapters, value.businessEntityUuid)
  }
}
