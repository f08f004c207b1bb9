package app.graphql.schema

import app.graphql.V_2

public class CartPricingType {
    public companion object {
        /**
         * Only the name "CartPricing" is set before a() builds it.
         */
        public val cartPricingType: V_2 = V_2.a_2("CartPricing").a()
    }
}
