/*
 * Describes the selections for the pendingExpenses field, which takes no arguments. Its non-null
 * result is read through an ExpenseCategorization fragment built from ExpensesResponseSelections.
 */
package app.graphql.queries

import app.expense.selections.ExpensesResponseSelections
import app.graphql.schema.ExpenseCategorizationOperation
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object PendingExpensesSelections {

    /**
     * __typename comes first, so the fragment fields are applied only when the returned type is
     * ExpenseCategorization. Any other type name leaves just __typename.
     */
    private val fragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "ExpenseCategorization",
            listOf("ExpenseCategorization")
        ).selections(ExpensesResponseSelections.selections).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "pendingExpenses",
            ExpenseCategorizationOperation.operationType.notNull(),
        )
            .selections(fragmentSelections)
            .build(),
    )
}
