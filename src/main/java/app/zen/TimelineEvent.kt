/*
 * Holds one timeline step's fragment data: required title, estimate, step and status, plus an
 * optional estimated time with offset and optional notes.
 */
package app.zen

import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Fragment

data class TimelineEvent (
  val title: String,
  val estimate: String,
  val step: Step,
  val estimatedAt: OffsetDateTime?,
  val status: TimelineEventStatus,
  val notes: String?,
) : Fragment.Data {
  override fun toString(): String =
      "ZenTimelineEvent(title=$title, estimate=$estimate, step=$step, estimatedAt=$estimatedAt, status=" +
          "$status, notes=$notes)"
}
