package app.graphql.schema

import app.graphql.V_2

public class CalendarEventType {
    public companion object {
        /**
         * Passes ["uuid"] to b, as BusinessEntityType2 does, before a() builds.
         */
        public val calendarEventType: V_2 =
            V_2.a_2("CalendarEvent").b(listOf("uuid")).a()
    }
}
