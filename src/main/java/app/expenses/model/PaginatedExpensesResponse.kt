package app.expenses.model

import model.Expense
import paging.PaginatedResponse

/**
 * Overriding nextCursor and response puts them in the data-class equals, copy and toString.
 */
data class PaginatedExpensesResponse(
    override val nextCursor: String?,
    override val response: List<Expense>,
    val hasLinkedAccount: Boolean,
    val filterOptions: ExpenseListFilterOptions
) : PaginatedResponse<List<Expense>>(nextCursor, response)
