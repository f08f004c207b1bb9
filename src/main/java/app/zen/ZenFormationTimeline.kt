/*
 * Fragment data for a formation timeline. CurrentEvent and Event share one shape, a __typename
 * plus a TimelineEvent fragment, and CurrentEventAdapter builds CurrentEvent.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.Step
import java.time.OffsetDateTime

data class FormationTimeline(
    val hint: String,
    val estimate: String,
    val estimateAlt: String?,
    val currentEvent: CurrentEvent,
    val events: List<Event>,
    val estimatedAt: OffsetDateTime?,
    val isOnHold: Boolean,
    val currentStep: Step
) : Fragment.Data {
  data class CurrentEvent(val __typename: String, val zenTimelineEvent: TimelineEvent)

  data class Event(val __typename: String, val zenTimelineEvent: TimelineEvent)
}
