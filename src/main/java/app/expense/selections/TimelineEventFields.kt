package app.expense.selections

import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar

// Compiled selections for a timeline event.
object TimelineEventFields {
    /**
     * estimatedAt and notes take their schemas directly, unlike the other four fields, which go
     * through v_2.b. step and status read Step and TimelineEventStatus values.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("estimate", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("step", v_2.b(Step.timelineEventStep)).c(),
        t_2.a_2("estimatedAt", DateSchema.schema).c(),
        t_2.a_2("status", v_2.b(TimelineEventStatus.timelineEventStatus)).c(),
        t_2.a_2("notes", StringScalar.stringScalar).c(),
    )
}
