/*
 * Lists the six fields read from an action card: title, icon, description, typeLabel and typeColor
 * are declared non-null, while subtitle alone may come back null.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ActionCardSelections {
    /**
     * Exposed for nesting: CalendarEventSelections uses this list as the body of its
     * ComplianceCalendarEventInfo fragment.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("subtitle", StringScalar.stringScalar).build(),
        CompiledField.Builder("icon", UrlScalar.type.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("typeLabel", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("typeColor", StringScalar.stringScalar.notNull()).build(),
    )
}
