/*
 * Holds the GraphQL object type CalendarEventsCursorPageConnection, created once from a bare
 * builder with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CalendarEventsCursorPageConnectionType {
    public companion object {
        public val calendarEventsCursorPageConnectionType: ObjectType =
            ObjectType.Builder("CalendarEventsCursorPageConnection").build()
    }
}
