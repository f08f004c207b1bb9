package app.graphql.schema

import app.graphql.V_2

class ServicePricingFeeOperation {
  companion object {
    /**
     * Differs from ServicePricingOperation only by the name string passed to a_2.
     */
    public val operationType: V_2 = V_2.a_2("ServicePricingFee").a()
  }
}
