/*
 * Describes a paged compliance timeline query with one non-null complianceTimeline root field.
 * That field's sub-selection is __typename plus CalendarEventEdgesSelections applied through a
 * fragment on CalendarEventsCursorPageConnection.
 */
package app.graphql.queries

import app.expense.selections.CalendarEventEdgesSelections
import app.graphql.schema.CalendarEventsCursorPageConnectionType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object ComplianceTimelineQuery {
    /**
     * The fragment lists only its own type as possible, so its fields apply whenever the returned
     * __typename is CalendarEventsCursorPageConnection.
     */
    private val complianceTimelineTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "CalendarEventsCursorPageConnection",
            listOf(
                "CalendarEventsCursorPageConnection",
            ),
        ).selections(
            CalendarEventEdgesSelections.selections,
        ).build(),
    )
    /**
     * Unlike the gated copy in BusinessOverviewQueries, this field has no include condition. It
     * takes the entire cursorPage input from one variable, so callers control every page field,
     * not just its size.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "complianceTimeline",
            CalendarEventsCursorPageConnectionType.calendarEventsCursorPageConnectionType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid5).value(CompiledVariable("businessEntityUuid")).build(),
                CompiledArgument.Builder(QueryDefinitions.cursorPage).value(CompiledVariable("cursorPage")).build(),
                CompiledArgument.Builder(QueryDefinitions.filter).value(CompiledVariable("complianceTimelineFilter")).build(),
            )
        ).selections(
            complianceTimelineTypes,
        ).build(),
    )
}
