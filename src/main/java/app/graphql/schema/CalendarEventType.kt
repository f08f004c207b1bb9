/*
 * Holds the GraphQL CalendarEvent object type, with uuid declared as its key field for identifying
 * cached records.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CalendarEventType {
    public companion object {
        public val calendarEventType: ObjectType =
            ObjectType.Builder("CalendarEvent").keyFields(listOf("uuid")).build()
    }
}
