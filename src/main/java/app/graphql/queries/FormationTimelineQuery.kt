/*
 * Describes a standalone query for a business's formation timeline by businessEntityUuid and
 * timezone. It reads TimelineSelections, the same body the overview's gated formationTimelineV2
 * field uses.
 */
package app.graphql.queries

import app.expense.selections.TimelineSelections
import app.graphql.schema.FormationTimelineType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object FormationTimelineQuery {
    /**
     * __typename plus a fragment limited to FormationTimeline, so the timeline fields apply only
     * when that type is returned.
     */
    private val formationTimelineTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "FormationTimeline",
            listOf(
                "FormationTimeline",
            ),
        ).selections(
            TimelineSelections.selections,
        ).build(),
    )
    /**
     * The field type has no notNull, so a null timeline comes back as a null field instead of
     * nulling the response data. Unlike the overview's copy, this field carries no include
     * condition.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "formationTimelineV2",
            FormationTimelineType.type,
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid10).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.timezone).value(CompiledVariable("timezone")).build(),
            ),
        ).selections(
            formationTimelineTypes,
        ).build(),
    )
}
