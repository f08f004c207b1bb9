/*
 * Describes a query for annual expense chart data, passing one filter variable and reading a
 * non-null ExpensesAnnualChart through the shared ExpenseChartSelections fields.
 */
package app.graphql.queries

import app.expense.selections.ExpenseChartSelections
import app.graphql.schema.ExpensesAnnualChartType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object ExpensesAnnualChartQuery {
    /**
     * __typename plus a fragment limited to ExpensesAnnualChart, so the chart fields apply only
     * when that exact type is returned.
     */
    private val expensesAnnualChartTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "ExpensesAnnualChart",
            listOf(
                "ExpensesAnnualChart",
            ),
        ).selections(
            ExpenseChartSelections.selections,
        ).build(),
    )
    /**
     * The whole filter object comes from the caller through the filter variable; there is no
     * include condition, so the field is always selected.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "expensesAnnualChart",
            ExpensesAnnualChartType.type.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.filter4).value(CompiledVariable("filter")).build(),
            ),
        ).selections(
            expensesAnnualChartTypes,
        ).build(),
    )
}
