package app.graphql.queries

import app.expense.selections.ExpensesResponseSelections
import app.graphql.schema.ExpenseCategorizationOperation
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object PendingExpensesSelections {

    /**
     * __typename is selected so the result's type is known. The expense fields apply only to
     * ExpenseCategorization.
     */
    private val fragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "ExpenseCategorization",
            listOf("ExpenseCategorization")
        ).b(ExpensesResponseSelections.selections).a(),
    )

    /**
     * pendingExpenses takes no arguments, so this selection list is the same on every request.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "pendingExpenses",
            v_2.b(ExpenseCategorizationOperation.operationType),
        )
            .e(fragmentSelections)
            .c(),
    )
}
