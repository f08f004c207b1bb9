package app.graphql.schema

import app.graphql.V_2

public class CartItemType {
    public companion object {
        /**
         * Built once; every access returns the same instance.
         */
        public val cartItemType: V_2 = V_2.a_2("CartItem").a()
    }
}
