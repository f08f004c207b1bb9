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
  /**
   * timelineEventFields and timelineEventListFields hold the same entries; the first serves
   * currentEvent, the second each item of events.
   */
  private val timelineEventFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("TimelineEvent", listOf("TimelineEvent"))
        .b(TimelineEventFields.fields)
        .a(),
    )

  private val timelineEventListFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("TimelineEvent", listOf("TimelineEvent"))
        .b(TimelineEventFields.fields)
        .a(),
    )

  /**
   * estimateAlt and estimatedAt are passed their type without v_2.b; isOnHold is the only
   * BooleanScalar entry.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("hint", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("estimate", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("estimateAlt", StringScalar.type)
        .c(),
      CompiledField
        .Adapter("currentEvent", TimelineEventType.type.notNull())
        .e(timelineEventFields)
        .c(),
      CompiledField
        .Adapter("events", TimelineEventType.type.notNull().list().notNull())
        .e(timelineEventListFields)
        .c(),
      CompiledField
        .Adapter("estimatedAt", DateSchema.schema)
        .c(),
      CompiledField
        .Adapter("isOnHold", BooleanScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("currentStep", Step.type.notNull())
        .c(),
    )
}
