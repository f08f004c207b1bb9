/*
 * Declares the expense data operations: a single expense read once or watched, pending
 * categorizations, an annual chart and category search, each returned as a Flow, plus a suspending
 * cursor-paged fetch and a batch update that answers with an update-response flow.
 */
package com.ixbevia.data.expenses.impl.service

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import app.zen.ExpenseCategorization
import app.zen.ZenExpense
import app.zen.ZenExpensesCursorPageConnection
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import kotlinx.coroutines.flow.Flow

interface ExpensesService {
    fun watchExpense(expenseId: Int): Flow<ZenExpense>

    /**
     * fetchPolicy defaults to NetworkOnly, and since it comes before expenseId, callers must pass
     * expenseId by name to use the default.
     */
    fun getExpense(fetchPolicy: FetchPolicy = FetchPolicy.NetworkOnly, expenseId: Int): Flow<ZenExpense>

    fun getPendingExpenses(): Flow<ExpenseCategorization>

    suspend fun fetchPaginatedExpenses(cursor: String?, filter: ExpensesFilter?, year: Int?, pageSize: Int): ZenExpensesCursorPageConnection

    fun updateExpensesOptimistically(expenses: List<ZenExpense>): Flow<ZenExpenseUpdateResponse>

    fun getExpensesAnnualChart(filter: ExpensesFilter?, year: Int?): Flow<ZenExpensesAnnualChart>

    fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<List<ZenExpenseCategory>>
}
