/*
 * Selects a non-null node whose body puts __typename and uuid around a CalendarEvent fragment
 * built from CalendarEventSelections.
 */
package app.expense.selections

import app.graphql.schema.CalendarEventType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object CalendarEventNodeSelections {
    /**
     * uuid and __typename also appear inside the fragment; GraphQL merges fields with the same
     * response name, so each appears once in the node's result.
     */
    private val eventFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent"))
            .selections(CalendarEventSelections.selections).build(),
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("node", CalendarEventType.calendarEventType.notNull())
            .selections(eventFields).build(),
    )
}
