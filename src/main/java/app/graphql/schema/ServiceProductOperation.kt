package app.graphql.schema

import app.graphql.V_2

class ServiceProductOperation {
  companion object {
    /**
     * Single shared instance, created when the companion object initializes.
     */
    public val operationType: V_2 = V_2.a_2("ServiceProduct").a()
  }
}
