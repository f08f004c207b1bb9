/*
 * Flattens the nested fragments of the generated expense models into direct properties. It also
 * resolves a pending expense's suggested type. approvalTypeInfo is the single rule behind
 * approvalType, approvalTypeLabel and withResolvedType, and markInactive builds on
 * withResolvedType. Page connections are unwrapped into expense lists, a next cursor and filter
 * options.
 */
package app.expenses

import app.expenses.model.ExpenseFilterOption
import app.expenses.model.ExpenseListFilterOptions
import app.zen.ExpenseCategorization
import app.zen.ZenExpenseTypeInfo
import app.zen.ZenExpensesCursorPageConnection
import app.zen.ZenExpense
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter

val ZenExpense.type: ExpenseType
    get() {
        return typeInfo.zenExpenseTypeInfo.type
    }

val ZenExpense.typeLabel: String
    get() {
        return typeInfo.zenExpenseTypeInfo.label
    }

val ZenExpense.approvalType: ExpenseType
    get() {
        return approvalTypeInfo.type
    }

/**
 * A pending expense with a suggestion resolves to the suggested type info. Anything else,
 * including a pending expense without a suggestion, uses its current type info. The !! holds
 * because a non-null suggestedType implies a non-null suggestedTypeInfo?.zenExpenseTypeInfo.
 */
val ZenExpense.approvalTypeInfo: ZenExpenseTypeInfo
    get() {
        return if (type == ExpenseType.pending && suggestedType != null) {
            suggestedTypeInfo?.zenExpenseTypeInfo!!
        } else {
            typeInfo.zenExpenseTypeInfo
        }
    }

val ZenExpense.approvalTypeLabel: String
    get() {
        return approvalTypeInfo.label
    }

val ZenExpense.categoryId: Int
    get() {
        return category.zenExpenseCategory.id
    }

val ZenExpense.amount: Int
    get() {
        return value.zenMoney.amount
    }

val ZenExpense.suggestedType: ExpenseType?
    get() {
        return suggestedTypeInfo?.zenExpenseTypeInfo?.type
    }

/**
 * An inactive expense is never pending, even when its type is still pending.
 */
val ZenExpense.isPending: Boolean
    get() {
        return status != ExpenseStatus.inactive && type == ExpenseType.pending
    }


/**
 * Drops the wrapper around each categorized expense and keeps its order.
 */
fun ExpenseCategorization.toExpenseList(): List<ZenExpense> {
    return this.expenses.map { expense -> expense.zenExpense }
}

// Applies the approval type and clears the suggestion
fun ZenExpense.withResolvedType(): ZenExpense {
    // For example, a pending expense with suggested type X comes out with type X and no
    // suggestion. Running it again changes nothing, because approvalTypeInfo then returns the
    // current type info.
    return this.copy(
        typeInfo = typeInfo.copy(zenExpenseTypeInfo = this.approvalTypeInfo),
        suggestedTypeInfo = null,
    )
}

fun ZenExpense.markInactive(): ZenExpense {
    // Resolving first keeps a suggested type rather than losing it with the status change.
    // Afterwards isPending is false because of the inactive status.
    return this.withResolvedType().copy(status = ExpenseStatus.inactive)
}

fun List<ZenExpensesCursorPageConnection.FilterOption>.toFilterState(
    activeFilter: ExpensesFilter
): ExpenseListFilterOptions {
    // activeFilter is stored as given, with no check that it appears among the mapped options.
    return ExpenseListFilterOptions(
        filterOptions = this.map { filter ->
            ExpenseFilterOption(
                label = filter.zenExpensesFilterOption.label,
                value = filter.zenExpensesFilterOption.value
            )
        },
        activeFilterOption = activeFilter
    )
}

val ZenExpensesCursorPageConnection.expenses: List<ZenExpense>
    get() {
        return this.edges.map { it.zenExpensesEdge.node.zenExpense }
    }

/**
 * Passes through null as given; no end-of-list check is made here.
 */
val ZenExpensesCursorPageConnection.nextCursor: String?
    get() {
        return this.pageInfo.zenPageInfo.nextCursor
    }
