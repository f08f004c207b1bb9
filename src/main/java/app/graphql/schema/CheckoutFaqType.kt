package app.graphql.schema

import app.graphql.V_2

class CheckoutFaqType {
  companion object {
    /**
     * The string is spelled "CheckoutFAQ" in capitals, unlike the class name's "Faq".
     */
    val type: V_2 = V_2.a_2("CheckoutFAQ").a()
  }
}
