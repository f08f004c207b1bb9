/*
 * Holds the GraphQL object type CalendarEventEdge, built once from a bare builder with no keys.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class CalendarEventEdgeType {
    public companion object {
        public val calendarEventEdgeType: ObjectType =
            ObjectType.Builder("CalendarEventEdge").build()
    }
}
