package app.graphql.schema

import app.graphql.V_2

public class HelpInfoType {
    public companion object {
        /**
         * Single shared instance, created when the companion object is first used.
         */
        public val helpInfoType: V_2 = V_2.a_2("HelpInfo").a()
    }
}
