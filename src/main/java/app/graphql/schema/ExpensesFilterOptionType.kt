package app.graphql.schema

import app.graphql.V_2

public class ExpensesFilterOptionType {
  public companion object {
    /**
     * Keep this literal exactly equal to the schema's ExpensesFilterOption type name.
     */
    public val type: V_2 = V_2.a_2("ExpensesFilterOption").a()
  }
}
