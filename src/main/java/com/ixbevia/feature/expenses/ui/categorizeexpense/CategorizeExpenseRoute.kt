/*
 * Defines addressable navigation targets for editing an expense's category. The companion object
 * serves as the route template, carrying the placeholder id and its integer nav argument for graph
 * registration. WithArgs builds a concrete path by resolving the template against a parent and
 * then substituting the real id.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.drewhamilton.poko.Poko
import app.path.BasePath
import app.path.Addressable

sealed class CategorizeExpenseRoute(override val id: String) : Addressable {

    sealed class EditExpenseCategory : CategorizeExpenseRoute("edit_expense_category/{expense_id}") {

        companion object : EditExpenseCategory() {
            val navArguments: List<NamedNavArgument> = listOf(
                navArgument("expense_id") {
                    type = NavType.IntType
                },
            )
        }

        @Poko
        class WithArgs(
            val expenseId: Int,
        ) : EditExpenseCategory() {
            /**
             * For example, an expenseId of 42 turns a resolved
             * ".../edit_expense_category/{expense_id}" into ".../edit_expense_category/42".
             */
            override fun resolvePath(parent: BasePath): String = super.resolvePath(parent).replace(
                "{expense_id}",
                expenseId.toString(),
            )
        }
    }
}
