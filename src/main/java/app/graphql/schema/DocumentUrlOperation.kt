package app.graphql.schema

import app.graphql.V_2

class DocumentUrlOperation {
  companion object {
    /**
     * Created once with its companion object and reused by every reference.
     */
    public val operationType: V_2 = V_2.a_2("DocumentUrl").a()
  }
}
