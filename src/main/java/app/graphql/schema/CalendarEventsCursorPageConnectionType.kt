package app.graphql.schema

import app.graphql.V_2

public class CalendarEventsCursorPageConnectionType {
    public companion object {
        /**
         * One shared instance, built on first use of the companion.
         */
        public val calendarEventsCursorPageConnectionType: V_2 =
            V_2.a_2("CalendarEventsCursorPageConnection").a()
    }
}
