package app.graphql.schema

import app.graphql.V_2

class ServicePricingOperation {
  companion object {
    /**
     * Built with a_2 then a(), with no b(...) step between them.
     */
    public val operationType: V_2 = V_2.a_2("ServicePricing").a()
  }
}
