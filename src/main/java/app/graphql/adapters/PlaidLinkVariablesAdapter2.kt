package app.graphql.adapters

import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b_2
import app.graphql.operations.PlaidLinkTokenQuery
import r3.d_2

public object PlaidLinkVariablesAdapter2 {
  public fun writeVariables(
    writer: d_2,
    `value`: PlaidLinkTokenQuery,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    // androidPackageName is sent only when it is a Y_2.c_2; otherwise no variables are written at
    // all.
    if (value.androidPackageName is Y_2.c_2<*>) {
      writer.x("androidPackageName")
      b_2.e(b_2.i).a(writer, customScalarAdapters,
          value.androidPackageName)
    }
  }
}
