/*
 * Selects the two non-null flags isComplete and isActive; EntitlementFields applies this list
 * inside its EntitlementFormation fragment, so they are read only for that type.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for the formation entitlement.
object FormationStatusFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("isComplete", BooleanScalar.booleanScalar.notNull()).build(),
        CompiledField.Builder("isActive", BooleanScalar.booleanScalar.notNull()).build(),
    )
}
