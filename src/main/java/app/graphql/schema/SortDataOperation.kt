package app.graphql.schema

import app.graphql.V_2

class SortDataOperation {
  companion object {
    /**
     * Built once at companion initialization; all references share this instance.
     */
    public val operationType: V_2 = V_2.a_2("SortData").a()
  }
}
