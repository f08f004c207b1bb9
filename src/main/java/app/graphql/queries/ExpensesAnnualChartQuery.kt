package app.graphql.queries

import app.expense.selections.ExpenseChartSelections
import app.graphql.schema.ExpensesAnnualChartType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpensesAnnualChartQuery {
    private val expensesAnnualChartTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "ExpensesAnnualChart",
            listOf(
                "ExpensesAnnualChart",
            ),
        ).b(
            ExpenseChartSelections.selections,
        ).a(),
    )
    /**
     * Chart data is narrowed only by the "filter" variable, bound to the filter4 argument
     * definition. The fields come from ExpenseChartSelections.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "expensesAnnualChart",
            v_2.b(ExpensesAnnualChartType.type),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.filter4).b(B_2("filter")).a(),
            ),
        ).e(
            expensesAnnualChartTypes,
        ).c(),
    )
}
