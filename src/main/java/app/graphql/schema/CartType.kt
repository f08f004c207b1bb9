package app.graphql.schema

import app.graphql.V_2

public class CartType {
    public companion object {
        /**
         * Created once per companion; later reads return this same value.
         */
        public val cartType: V_2 = V_2.a_2("Cart").a()
    }
}
