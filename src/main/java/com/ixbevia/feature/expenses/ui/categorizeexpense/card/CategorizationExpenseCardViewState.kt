/*
 * Turns a ZenExpense into the display strings and swipe state of one categorization card; the
 * defaults (id -1, empty strings, Pending) give a blank card.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.utils.formatDateTime
import app.expenses.approvalTypeLabel
import app.expenses.type
import app.zen.ZenExpense

internal data class CategorizationExpenseCardViewState(
    val id: Int = -1,
    val vendorName: String = "",
    val expenseCategoryName: String = "",
    val formattedAmount: String = "",
    val accountDescription: String = "",
    val dateCreated: String = "",
    val expenseTypeName: String = "",
    val businessEntityName: String? = null,
    val cardState: SwipeState = SwipeState.Pending
) {
    /**
     * True for any non-null name, even an empty string; only null hides the business entity.
     */
    val hasBusinessEntity: Boolean
        get() = businessEntityName != null

    /**
     * Status is checked before type, so an inactive pending expense is Archived. The category
     * label joins emoji and name with a space: "🍕" and "Food" give "🍕 Food".
     */
    constructor(
        expense: ZenExpense,
        businessEntityName: String?
    ) : this(
        expense.id,
        expense.vendor.zenExpenseVendor.name,
        "${expense.category.zenExpenseCategory.emoji} ${expense.category.zenExpenseCategory.name}",
        expense.value.zenMoney.formattedAmount,
        expense.financialAccount.zenExpenseFinancialAccount.description,
        expense.transactedAt.formatDateTime(
            "MMM dd"
        ),
        expense.approvalTypeLabel,
        businessEntityName,
        if (expense.status == ExpenseStatus.inactive) SwipeState.Archived
        else if (expense.type == ExpenseType.pending) SwipeState.Pending

        else SwipeState.Approved
    )
}
