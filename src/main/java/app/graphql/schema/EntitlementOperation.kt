package app.graphql.schema

import app.graphql.O_2

class EntitlementOperation {
  companion object {
    /**
     * Uses O_2, unlike the V_2 type of the sibling operation classes.
     */
    public val operationType: O_2 = O_2.a_2("Entitlement").a()
  }
}
