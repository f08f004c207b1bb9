package app.graphql.schema

import app.graphql.V_2

public class WhatsNewOverviewItemType {
    public companion object {
        /**
         * Only the schema type name is given before a() builds it.
         */
        public val whatsNewOverviewItemType: V_2 =
            V_2.a_2("WhatsNewOverviewItem").a()
    }
}
