package app.graphql.schema

import app.graphql.V_2

public class ExpenseVendorType {
  public companion object {
    /**
     * One shared instance; rename here only alongside the schema's ExpenseVendor type.
     */
    public val type: V_2 = V_2.a_2("ExpenseVendor").a()
  }
}
