package app.graphql.adapters

import app.graphql.operations.PlaidRelinkTokenQuery
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b_2
import r3.d_2

object CompanyVariablesWriter {
  /**
   * Writes PlaidRelinkTokenQuery's variables; androidPackageName may be left out, the other three
   * never are.
   */
  fun writeVariables(writer: d_2, value: PlaidRelinkTokenQuery, customScalarAdapters: C_2, withDefaultValues: Boolean) {
    // The optional variable is only written when a value is present
    if (value.androidPackageName is Y_2.c_2) {
      writer.x("androidPackageName")
      b_2.e(b_2.i).toJson(writer, customScalarAdapters, value.androidPackageName)
    }
    // These three are written on every call, after the optional one, with no presence check.
    writer.x("businessEntityUuid")
    b_2.a.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    writer.x("unitAccountId")
    b_2.a.toJson(writer, customScalarAdapters, value.unitAccountId)
    writer.x("counterpartyId")
    b_2.a.toJson(writer, customScalarAdapters, value.counterpartyId)
  }

}
