package app.graphql.schema

import app.graphql.V_2

public class BusinessEntityScorecardType {
    public companion object {
        /**
         * Built once in the companion; a() follows the name with nothing else.
         */
        public val businessEntityScorecardType: V_2 =
            V_2.a_2("BusinessEntityScorecard").a()
    }
}
