package app.graphql.schema

import app.graphql.V_2

public class MoneyType {
    public companion object {
        /**
         * Only the name "Money" is set; no field list is passed.
         */
        public val moneyType: V_2 = V_2.a_2("Money").a()
    }
}
