package app.graphql.schema

import app.graphql.V_2

public class PageInfoType {
    public companion object {
        /**
         * Name only; created once and shared through the companion.
         */
        public val pageInfoType: V_2 = V_2.a_2("PageInfo").a()
    }
}
