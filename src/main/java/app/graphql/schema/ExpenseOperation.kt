package app.graphql.schema

import app.graphql.V_2

class ExpenseOperation {
  companion object {
    /**
     * The listed "id" matches QueryDefinitions.id, which is also given b(true).
     */
    public val operationType: V_2 = V_2.a_2("Expense").b(listOf("id")).a()
  }
}
