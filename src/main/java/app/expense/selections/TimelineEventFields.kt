/*
 * Selects one timeline event: title and estimate text, a step and a status as enums, an optional
 * estimatedAt date and optional notes.
 */
package app.expense.selections

import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for a timeline event.
object TimelineEventFields {
    /**
     * Step and TimelineEventStatus expose their type through getType() rather than a type
     * property; both are wrapped non-null, while estimatedAt and notes stay nullable.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("estimate", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("step", Step.getType().notNull()).build(),
        CompiledField.Builder("estimatedAt", DateSchema.schema).build(),
        CompiledField.Builder("status", TimelineEventStatus.getType().notNull()).build(),
        CompiledField.Builder("notes", StringScalar.stringScalar).build(),
    )
}
