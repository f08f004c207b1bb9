package app.graphql.schema

import app.graphql.V_2

class DocumentListSortDataOperation {
  companion object {
    /**
     * Unlike DocumentV2Operation, this name is built without a b(...) list.
     */
    public val operationType: V_2 = V_2.a_2("DocumentListSortData").a()
  }
}
