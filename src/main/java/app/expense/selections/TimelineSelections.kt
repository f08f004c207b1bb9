package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.TimelineEventType
import com.ixbevia.apollo.type.Step
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object TimelineSelections {
  /**
   * timelineEventFields and timelineEventListFields hold the same entries; the first serves
   * currentEvent, the second each item of events.
   */
  private val timelineEventFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("TimelineEvent", listOf("TimelineEvent"))
        .b(TimelineEventFields.fields)
        .a(),
    )

  private val timelineEventListFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("TimelineEvent", listOf("TimelineEvent"))
        .b(TimelineEventFields.fields)
        .a(),
    )

  /**
   * estimateAlt and estimatedAt are passed their type without v_2.b; isOnHold is the only
   * BooleanScalar entry.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("hint", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("estimate", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("estimateAlt", StringScalar.type)
        .c(),
      t_2
        .a_2("currentEvent", v_2.b(TimelineEventType.type))
        .e(timelineEventFields)
        .c(),
      t_2
        .a_2("events", v_2.b(v_2.a(v_2.b(TimelineEventType.type))))
        .e(timelineEventListFields)
        .c(),
      t_2
        .a_2("estimatedAt", DateSchema.schema)
        .c(),
      t_2
        .a_2("isOnHold", v_2.b(BooleanScalar.type))
        .c(),
      t_2
        .a_2("currentStep", v_2.b(Step.type))
        .c(),
    )
}
