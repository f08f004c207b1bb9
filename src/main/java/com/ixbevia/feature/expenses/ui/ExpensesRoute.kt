/*
 * Routes opened from the expense list. The edit route fills its Int expense_id argument from
 * WithArgs, and its companion stands for the bare template.
 */
package com.ixbevia.feature.expenses.ui

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.path.Addressable
import app.path.BasePath

internal sealed class ExpensesRoute(id: String) : Addressable {
    override val id: String = id

    internal data object PendingExpenses : ExpensesRoute("pending_expenses")

    internal sealed class EditExpenseRoute : ExpensesRoute("edit_expense/{expense_id}") {
        data class WithArgs(val expenseId: Int) : EditExpenseRoute() {
            /**
             * For expense 42, the {expense_id} placeholder becomes 42.
             */
            override fun resolvePath(parent: BasePath): String =
                super.resolvePath(parent).replace("{expense_id}", expenseId.toString())
        }

        companion object : EditExpenseRoute() {
            val navArguments = listOf(navArgument("expense_id") { type = NavType.IntType })
        }
    }
}
