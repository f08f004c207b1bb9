package app.graphql.queries

import app.expense.selections.ExpensesPageSelections
import app.graphql.schema.ExpensesCursorPageConnectionType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpensesQuery {
    private val expensesPageTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "ExpensesCursorPageConnection",
            listOf(
                "ExpensesCursorPageConnection",
            ),
        ).b(
            ExpensesPageSelections.selections,
        ).a(),
    )
    /**
     * Pages through expenses using the cursorPage2 and filter3 argument definitions. They are fed
     * by variables named "cursorPage" and "filter".
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "expenses",
            v_2.b(ExpensesCursorPageConnectionType.type),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.cursorPage2).b(B_2("cursorPage")).a(),
                p_2.a_2(QueryDefinitions.filter3).b(B_2("filter")).a(),
            ),
        ).e(
            expensesPageTypes,
        ).c(),
    )
}
