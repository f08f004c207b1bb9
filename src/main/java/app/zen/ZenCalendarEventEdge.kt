/*
 * Wraps one calendar event edge; its node pairs __typename and uuid with the full event fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenCalendarEventEdge(
        val node: Node,
) : Fragment.Data {

    data class Node(
            val __typename: String,
            val uuid: String,
            val zenCalendarEvent: ZenCalendarEvent,
    )

}
