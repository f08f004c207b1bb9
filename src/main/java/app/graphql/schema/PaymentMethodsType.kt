package app.graphql.schema

import app.graphql.V_2

class PaymentMethodsType {
  companion object {
    /**
     * "PaymentMethods" differs from PaymentMethodType's "PaymentMethod" by one final letter only.
     */
    val type: V_2 = V_2.a_2("PaymentMethods").a()
  }
}
