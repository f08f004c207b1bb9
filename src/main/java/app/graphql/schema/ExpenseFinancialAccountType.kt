package app.graphql.schema

import app.graphql.V_2

public class ExpenseFinancialAccountType {
  public companion object {
    /**
     * Must stay identical to the schema's ExpenseFinancialAccount type name, including case.
     */
    public val type: V_2 = V_2.a_2("ExpenseFinancialAccount").a()
  }
}
