/*
 * Turns an expense into the display strings for one list row, with defaults that stand before any
 * expense arrives.
 */
package com.ixbevia.feature.expenses.ui.listitem

import app.expenses.typeLabel
import app.zen.ZenExpense
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.core.ui.utils.formatDateTime
import java.time.OffsetDateTime

data class ExpenseListItemViewState(
    val vendorName: String = "",
    val businessEntityName: String? = null,
    val category: String = "",
    val formattedAmount: String = "",
    val isArchived: Boolean = false,
    val formattedDate: String = "",
    val date: OffsetDateTime = OffsetDateTime.now(),
) {
    /**
     * The category reads type label, a bar, then emoji and name: label L, emoji E and name N give
     * "L | E N". isArchived is true only for inactive status.
     */
    constructor(expense: ZenExpense, businessEntityName: String?) : this(
        vendorName = expense.vendor.zenExpenseVendor.name,
        businessEntityName = businessEntityName,
        category = expense.typeLabel + " | " +
                "${expense.category.zenExpenseCategory.emoji} ${expense.category.zenExpenseCategory.name}",
        formattedAmount = expense.value.zenMoney.formattedAmount,

        isArchived = expense.status == ExpenseStatus.inactive,
        formattedDate = expense.transactedAt.formatDateTime(format = "MMM dd"),
        date = expense.transactedAt,
    )
}
