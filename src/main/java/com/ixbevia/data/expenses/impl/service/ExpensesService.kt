package com.ixbevia.data.expenses.impl.service

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import fragment.Expense
import app.zen.ExpenseCategorization
import app.zen.ExpensesCursorPageConnection
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a cold Flow, so the work runs when it is collected.
 */
interface ExpensesService {
    fun watchExpense(expenseId: Int): Flow<Expense>

    /**
     * fetchPolicy defaults to NetworkOnly and comes before expenseId, so a caller relying on the
     * default must pass expenseId by name.
     */
    fun getExpense(fetchPolicy: FetchPolicy = FetchPolicy.NetworkOnly, expenseId: Int): Flow<Expense>

    fun getPendingExpenses(): Flow<ExpenseCategorization>

    /**
     * The result is nullable, so callers must handle a missing page.
     */
    suspend fun fetchPaginatedExpenses(cursor: String?, filter: ExpensesFilter?, year: Int?, pageSize: Int): ExpensesCursorPageConnection?

    fun updateExpensesOptimistically(expenses: List<Expense>): Flow<ZenExpenseUpdateResponse>

    fun getExpensesAnnualChart(filter: ExpensesFilter?, year: Int?): Flow<ZenExpensesAnnualChart?>

    fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<List<ZenExpenseCategory>?>
}
