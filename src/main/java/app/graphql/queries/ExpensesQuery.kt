/*
 * Describes a paged expenses query that passes cursorPage and filter variables and reads a
 * non-null ExpensesCursorPageConnection through ExpensesPageSelections.
 */
package app.graphql.queries

import app.expense.selections.ExpensesPageSelections
import app.graphql.schema.ExpensesCursorPageConnectionType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object ExpensesQuery {
    /**
     * __typename plus a fragment whose only possible type is ExpensesCursorPageConnection, so the
     * page fields apply when that type comes back.
     */
    private val expensesPageTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "ExpensesCursorPageConnection",
            listOf(
                "ExpensesCursorPageConnection",
            ),
        ).selections(
            ExpensesPageSelections.selections,
        ).build(),
    )
    /**
     * Both the page and the filter are taken whole from variables, so every page field, not just
     * the size, is under the caller's control.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "expenses",
            ExpensesCursorPageConnectionType.type.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.cursorPage2).value(CompiledVariable("cursorPage")).build(),
                CompiledArgument.Builder(QueryDefinitions.filter3).value(CompiledVariable("filter")).build(),
            ),
        ).selections(
            expensesPageTypes,
        ).build(),
    )
}
