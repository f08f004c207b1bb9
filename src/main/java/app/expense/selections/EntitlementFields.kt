/*
 * Selects an entitlement's shared name and type tag, then adds one fragment per concrete variant,
 * so only the matching variant's fields are read: isLinked for EntitlementExpenseTracking, and
 * isComplete and isActive for EntitlementFormation.
 */
package app.expense.selections

import com.ixbevia.apollo.type.EntitlementName
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for an entitlement and its concrete variants.
object EntitlementFields {
    /**
     * __typename decides which of the two fragments applies; a type matching neither still yields
     * name.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("name", EntitlementName.type.notNull()).build(),
        CompiledFragment.Builder("EntitlementExpenseTracking", listOf("EntitlementExpenseTracking"))
            .selections(ExpenseTrackingFields.fields)
            .build(),
        CompiledFragment.Builder("EntitlementFormation", listOf("EntitlementFormation"))
            .selections(FormationStatusFields.fields)
            .build(),
    )
}
