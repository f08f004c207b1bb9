/*
 * Describes a query for expense categories filtered by the expenseType and term variables,
 * returning a non-null list of non-null ExpenseCategory items built from
 * ExpenseCategorySelections.
 */
package app.graphql.queries

import app.expense.selections.ExpenseCategorySelections
import app.graphql.schema.ExpenseCategoryType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ExpenseCategoriesQuery {
    /**
     * __typename plus a fragment whose only possible type is ExpenseCategory, so the shared fields
     * apply to every item of that type.
     */
    private val expenseCategoryTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "ExpenseCategory",
            listOf(
                "ExpenseCategory",
            ),
        ).selections(
            ExpenseCategorySelections.selections,
        ).build(),
    )
    /**
     * Both arguments are passed straight from variables with no condition. The element and list
     * are both non-null, so the result is an empty list rather than null when nothing matches.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "expenseCategories",
            ExpenseCategoryType.type.notNull().list().notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.expenseType).value(CompiledVariable("expenseType")).build(),
                CompiledArgument.Builder(QueryDefinitions.term).value(CompiledVariable("term")).build(),
            ),
        ).selections(
            expenseCategoryTypes,
        ).build(),
    )
}
