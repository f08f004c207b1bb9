/*
 * Describes an edges list whose entries are each read through a CalendarEventEdge fragment, with
 * the fragment's node field and its contents taken from CalendarEventNodeSelections.
 */
package app.expense.selections

import app.graphql.schema.CalendarEventEdgeType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object CalendarEventEdgesSelections {
    /**
     * Declared above selections because object properties initialize in order and selections reads
     * this list; __typename is requested beside the fragment so each edge's concrete type is
     * known.
     */
    private val edgeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CalendarEventEdge", listOf("CalendarEventEdge"))
            .selections(CalendarEventNodeSelections.selections).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("edges", CalendarEventEdgeType.calendarEventEdgeType.notNull().list().notNull())
            .selections(edgeFields).build(),
    )
}
