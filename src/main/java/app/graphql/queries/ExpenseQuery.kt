package app.graphql.queries

import app.expense.selections.ExpenseSelections
import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseQuery {
    /**
     * id sits outside the Expense condition, so it is requested alongside __typename whatever
     * ExpenseSelections holds.
     */
    private val expenseTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("Expense", listOf("Expense")).b(ExpenseSelections.selections).a(),
        t_2.a_2("id", v_2.b(IntScalar.intScalar)).c(),
    )
    /**
     * The expense is picked by the "expenseId" variable.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "expense",
            v_2.b(ExpenseOperation.operationType),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.id).b(B_2("expenseId")).a(),
            ),
        ).e(
            expenseTypes,
        ).c(),
    )
}
