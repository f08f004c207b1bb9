/*
 * Selects only the non-null isLinked flag; EntitlementFields applies it when an entitlement's
 * __typename is EntitlementExpenseTracking.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for the expense tracking entitlement.
object ExpenseTrackingFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("isLinked", BooleanScalar.booleanScalar.notNull()).build(),
    )
}
