package app.graphql.schema

import app.graphql.V_2

class ExpenseCategorizationOperation {
  companion object {
    /**
     * The name is passed without a b(...) list, unlike ExpenseOperation.
     */
    public val operationType: V_2 = V_2.a_2("ExpenseCategorization").a()
  }
}
