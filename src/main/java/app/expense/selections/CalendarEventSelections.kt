/*
 * Describes one calendar event: identifiers, category, all-day flag and timestamps, plus a nested
 * compliance info object whose fields come from ActionCardSelections through a
 * ComplianceCalendarEventInfo fragment. CalendarEventNodeSelections nests this list inside its own
 * CalendarEvent fragment.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.ComplianceCalendarEventInfoType
import app.graphql.schema.DateTimeSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.ixbevia.apollo.type.CalendarEventCategory
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object CalendarEventSelections {
    /**
     * Must stay above selections, since Kotlin initializes object properties top to bottom and
     * selections reads this list; reading ActionCardSelections.selections here first initializes
     * that object.
     */
    private val eventInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ComplianceCalendarEventInfo", listOf("ComplianceCalendarEventInfo"))
            .selections(ActionCardSelections.selections).build(),
    )

    /**
     * businessEntityUuid and endAt are the only nullable fields; every other field, including the
     * closing __typename, is declared non-null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("businessEntityUuid", UuidScalar.type).build(),
        CompiledField.Builder("category", CalendarEventCategory.getType().notNull()).build(),
        CompiledField.Builder("isAllDay", BooleanScalar.booleanScalar.notNull()).build(),
        CompiledField.Builder("startAt", DateTimeSchema.schema.notNull()).build(),
        CompiledField.Builder("endAt", DateTimeSchema.schema).build(),
        CompiledField.Builder("createdAt", DateTimeSchema.schema.notNull()).build(),
        CompiledField.Builder("updatedAt", DateTimeSchema.schema.notNull()).build(),
        CompiledField.Builder("complianceCalendarEventInfo", ComplianceCalendarEventInfoType.type.notNull())
            .selections(eventInfoFields).build(),
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
    )
}
