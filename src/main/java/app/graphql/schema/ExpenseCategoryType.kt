package app.graphql.schema

import app.graphql.V_2

public class ExpenseCategoryType {
  public companion object {
    /**
     * Initialized once with the companion; "ExpenseCategory" must match the schema's type name.
     */
    public val type: V_2 = V_2.a_2("ExpenseCategory").a()
  }
}
