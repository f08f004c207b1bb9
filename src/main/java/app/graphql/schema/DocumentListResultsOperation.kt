package app.graphql.schema

import app.graphql.V_2

class DocumentListResultsOperation {
  companion object {
    /**
     * Built once when the companion object initializes, then shared by every reference.
     */
    public val operationType: V_2 = V_2.a_2("DocumentListResults").a()
  }
}
