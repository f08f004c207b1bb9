/*
 * Describes a query that loads one expense by the expenseId variable, reading the shared
 * ExpenseSelections fields and the expense's integer id.
 */
package app.graphql.queries

import app.expense.selections.ExpenseSelections
import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object ExpenseQuery {
    /**
     * The non-null id is selected outside the fragment as well, so it is present for the returned
     * object even when the Expense type condition does not match.
     */
    private val expenseTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Expense", listOf("Expense")).selections(ExpenseSelections.selections).build(),
        CompiledField.Builder("id", IntScalar.intScalar.notNull()).build(),
    )
    /**
     * The single argument binds expenseId, and the result is non-null, so a missing expense nulls
     * the response data.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "expense",
            ExpenseOperation.operationType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.id).value(CompiledVariable("expenseId")).build(),
            ),
        ).selections(
            expenseTypes,
        ).build(),
    )
}
