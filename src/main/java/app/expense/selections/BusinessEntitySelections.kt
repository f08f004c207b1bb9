/*
 * Describes a business entity: its dates, jurisdiction and filing time, formation status, name
 * reservation flag, name, status, type, uuid and __typename. createdAt and updatedAt use the date
 * schema, while the nested filing time uses the date-time schema.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.DateSchema
import app.graphql.schema.DateTimeSchema
import app.graphql.schema.JurisdictionInfoType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.ixbevia.apollo.type.BusinessEntityFormationStatus
import com.ixbevia.apollo.type.BusinessEntityStatus
import com.ixbevia.apollo.type.BusinessEntityType

// Compiled selections of the IxbeViaEntity fragment.
object BusinessEntitySelections {
    /**
     * The filing time and the domesticJurisdictionInfo object holding it are both nullable, so a
     * missing time can come from either level.
     */
    private val jurisdictionInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("jurisdictionFilingDateTime", DateTimeSchema.schema).build(),
    )

    /**
     * Only domesticJurisdiction, domesticJurisdictionInfo and formationStatus may be null; every
     * other field is notNull().
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("createdAt", DateSchema.schema.notNull()).build(),
        CompiledField.Builder("domesticJurisdiction", StringScalar.stringScalar).build(),
        CompiledField.Builder("domesticJurisdictionInfo", JurisdictionInfoType.jurisdictionInfoType)
            .selections(jurisdictionInfoFields).build(),
        CompiledField.Builder("formationStatus", BusinessEntityFormationStatus.getType()).build(),
        CompiledField.Builder("hasNameReservation", BooleanScalar.booleanScalar.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("status", BusinessEntityStatus.getType().notNull()).build(),
        CompiledField.Builder("type", BusinessEntityType.getType().notNull()).build(),
        CompiledField.Builder("updatedAt", DateSchema.schema.notNull()).build(),
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
    )
}
