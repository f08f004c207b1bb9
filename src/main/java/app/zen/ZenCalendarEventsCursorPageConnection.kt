/*
 * Fragment data listing edges, each a typename plus its ZenCalendarEventEdge.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class CalendarEventsConnection(
  val edges: List<Edge>
) : Fragment.Data {
  data class Edge(
    val __typename: String,
    val zenCalendarEventEdge: ZenCalendarEventEdge
  )
}
