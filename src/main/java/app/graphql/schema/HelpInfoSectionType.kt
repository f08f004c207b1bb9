package app.graphql.schema

import app.graphql.V_2

public class HelpInfoSectionType {
    public companion object {
        /**
         * Only the name "HelpInfoSection" is set before a() builds it.
         */
        public val helpInfoSectionType: V_2 = V_2.a_2("HelpInfoSection").a()
    }
}
