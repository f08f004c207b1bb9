package app.graphql.schema

import app.graphql.V_2

public class JurisdictionInfoType {
    public companion object {
        /**
         * Only the type name is supplied before a() builds it.
         */
        public val jurisdictionInfoType: V_2 = V_2.a_2("JurisdictionInfo").a()
    }
}
