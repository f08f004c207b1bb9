package app.graphql.schema

import app.graphql.V_2

class PurchaseCartResponseOperation {
  companion object {
    /**
     * A single instance, created at companion initialization and reused thereafter.
     */
    public val operationType: V_2 = V_2.a_2("PurchaseCartResponse").a()
  }
}
