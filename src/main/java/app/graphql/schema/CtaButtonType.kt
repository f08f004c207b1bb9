package app.graphql.schema

import app.graphql.V_2

class CtaButtonType {
  companion object {
    /**
     * "CtaButton" keeps mixed case, unlike the all-capitals "FAQ" in CheckoutFaqType.
     */
    val type: V_2 = V_2.a_2("CtaButton").a()
  }
}
