/*
 * Carries one page of ZenExpense items plus a linked-account flag and filter options; the cursor
 * and the list are also passed to the PaginatedResponse constructor.
 */
package app.expenses.model

import app.zen.ZenExpense
import paging.PaginatedResponse

data class PaginatedExpensesResponse(
    override val nextCursor: String?,
    override val response: List<ZenExpense>,
    val hasLinkedAccount: Boolean,
    val filterOptions: ExpenseListFilterOptions
) : PaginatedResponse<List<ZenExpense>>(nextCursor, response)
