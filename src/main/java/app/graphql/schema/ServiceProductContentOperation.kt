package app.graphql.schema

import app.graphql.V_2

class ServiceProductContentOperation {
  companion object {
    /**
     * Only the name string distinguishes this from ServiceProductOperation.
     */
    public val operationType: V_2 = V_2.a_2("ServiceProductContent").a()
  }
}
