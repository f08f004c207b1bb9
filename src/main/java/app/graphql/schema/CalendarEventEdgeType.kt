package app.graphql.schema

import app.graphql.V_2

public class CalendarEventEdgeType {
    public companion object {
        /**
         * Name only; no field list is passed to b here.
         */
        public val calendarEventEdgeType: V_2 =
            V_2.a_2("CalendarEventEdge").a()
    }
}
