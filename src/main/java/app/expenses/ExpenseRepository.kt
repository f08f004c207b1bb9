/*
 * Declares the expense data operations, each returned as a Flow. They cover reads of a single
 * expense, of all expenses and of paged lists. They also cover search, annual summaries, and
 * writes that save, approve or delete expenses.
 */
package app.expenses

import app.expenses.model.PaginatedExpensesResponse
import app.zen.ExpenseCategorization
import app.zen.ZenExpense
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Most calls emit results wrapped in Resource. getExpense alone emits a bare expense with
 * no Resource wrapper.
 */
interface ExpenseRepository {
    fun saveExpense(expense: ZenExpense): Flow<Resource<ZenExpenseUpdateResponse>>
    fun getExpense(id: Int): Flow<ZenExpense>

    fun getAllExpenses(): Flow<Resource<ExpenseCategorization>>
    /**
     * Only pageSize is required. A call that leaves out the cursor, filter and year passes null
     * for each of them.
     */
    fun fetchPaginatedExpenses(
        nextCursorPage: String? = null,
        filter: ExpensesFilter? = null,
        year: Int? = null,
        pageSize: Int
    ): Flow<Resource<PaginatedExpensesResponse>>

    /**
     * A batch save returns one update response for the whole list, not one per expense.
     */
    fun saveExpenses(expenses: List<ZenExpense>): Flow<Resource<ZenExpenseUpdateResponse>>

    fun approveExpense(expenseId: Int): Flow<Resource<ZenExpenseUpdateResponse>>
    fun deleteExpense(expenseId: Int): Flow<Resource<ZenExpenseUpdateResponse>>

    /**
     * The term is nullable, while the expense type must always be given.
     */
    fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<Resource<List<ZenExpenseCategory>>>

    /**
     * Unlike fetchPaginatedExpenses, both filter and year must be passed explicitly, even when
     * they are null.
     */
    fun getSummary(filter: ExpensesFilter?, year: Int?): Flow<Resource<ZenExpensesAnnualChart>>
}
