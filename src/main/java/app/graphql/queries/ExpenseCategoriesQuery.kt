package app.graphql.queries

import app.expense.selections.ExpenseCategorySelections
import app.graphql.schema.ExpenseCategoryType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseCategoriesQuery {
    private val expenseCategoryTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "ExpenseCategory",
            listOf(
                "ExpenseCategory",
            ),
        ).b(
            ExpenseCategorySelections.selections,
        ).a(),
    )
    /**
     * Categories are looked up by the expenseType and term variables. The result is a list, and
     * each element carries __typename and ExpenseCategorySelections.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "expenseCategories",
            v_2.b(v_2.a(v_2.b(ExpenseCategoryType.type))),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.expenseType).b(B_2("expenseType")).a(),
                p_2.a_2(QueryDefinitions.term).b(B_2("term")).a(),
            ),
        ).e(
            expenseCategoryTypes,
        ).c(),
    )
}
