package app.graphql.adapters

import app.adapters.CheckoutInputAdapter2
import app.graphql.C_2
import app.graphql.b_2
import app.graphql.operations.CreateCartMutation
import r3.d_2

public object CreateCartVariablesAdapter {
  public fun writeVariables(
    writer: d_2,
    `value`: CreateCartMutation,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    // input is always written, through CheckoutInputAdapter2, and it is the only variable.
    writer.x("input")
    b_2.c(CheckoutInputAdapter2).a(writer, customScalarAdapters, value.input)
  }
}
