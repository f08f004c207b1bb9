/*
 * Describes a timeline: hint and estimate strings, an optional second estimate and estimated date,
 * an on-hold flag, the current Step enum value, and both the current event and the full event
 * list. Both event fields read their contents through a TimelineEvent inline fragment, guarded by
 * __typename, whose fields come from TimelineEventFields.fields.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.TimelineEventType
import com.ixbevia.apollo.type.Step
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object TimelineSelections {
  private val timelineEventFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("TimelineEvent", listOf("TimelineEvent"))
        .selections(TimelineEventFields.fields)
        .build(),
    )

  /**
   * Has the same entries as timelineEventFields but is separate and serves events rather than
   * currentEvent; both lists must stay above selections because of initialization order.
   */
  private val timelineEventListFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("TimelineEvent", listOf("TimelineEvent"))
        .selections(TimelineEventFields.fields)
        .build(),
    )

  /**
   * estimateAlt and estimatedAt lack notNull() and may be null; currentEvent may not be null, and
   * events accepts an empty list but no null element.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("hint", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("estimate", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("estimateAlt", StringScalar.stringScalar)
        .build(),
      CompiledField.Builder("currentEvent", TimelineEventType.type.notNull())
        .selections(timelineEventFields)
        .build(),
      CompiledField.Builder("events", TimelineEventType.type.notNull().list().notNull())
        .selections(timelineEventListFields)
        .build(),
      CompiledField.Builder("estimatedAt", DateSchema.schema)
        .build(),
      CompiledField.Builder("isOnHold", BooleanScalar.booleanScalar.notNull())
        .build(),
      CompiledField.Builder("currentStep", Step.getType().notNull())
        .build(),
    )
}
