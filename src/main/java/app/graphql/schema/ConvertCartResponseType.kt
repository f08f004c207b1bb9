package app.graphql.schema

import app.graphql.V_2

class ConvertCartResponseType {
  companion object {
    /**
     * Initialized lazily with the companion and shared by all later accesses.
     */
    val type: V_2 = V_2.a_2("ConvertCartResponse").a()
  }
}
