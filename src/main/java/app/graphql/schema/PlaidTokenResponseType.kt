package app.graphql.schema

import app.graphql.V_2

class PlaidTokenResponseType {
  companion object {
    /**
     * Evaluated once per class load; every reader shares this single instance.
     */
    val type: V_2 = V_2.a_2("PlaidTokenResponse").a()
  }
}
