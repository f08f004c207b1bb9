package app.graphql.schema

import app.graphql.V_2

class DocumentTypeFilterOperation {
  companion object {
    /**
     * No b(...) list is passed, unlike DocumentV2Operation and ExpenseOperation.
     */
    public val operationType: V_2 = V_2.a_2("DocumentTypeFilter").a()
  }
}
