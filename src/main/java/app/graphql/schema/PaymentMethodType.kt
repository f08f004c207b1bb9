package app.graphql.schema

import app.graphql.V_2

class PaymentMethodType {
  companion object {
    /**
     * Built once on first access to the companion, then shared by every caller.
     */
    val type: V_2 = V_2.a_2("PaymentMethod").a()
  }
}
