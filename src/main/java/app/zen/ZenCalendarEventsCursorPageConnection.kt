package app.zen

import app.graphql.N_2

/**
 * Each edge keeps its __typename alongside its ZenCalendarEventEdge data.
 */
data class ZenCalendarEventsCursorPageConnection(
  val edges: List<Edge>
) : N_2.a_2 {
  data class Edge(
    val __typename: String,
    val zenCalendarEventEdge: ZenCalendarEventEdge
  )
}
