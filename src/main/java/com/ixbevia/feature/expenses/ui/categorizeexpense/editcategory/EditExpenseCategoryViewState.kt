package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.expenses.getApprovalType
import app.expenses.getCategoryId
import app.res.StringRes
import app.ui.dropdown.DropdownItem
import app.zen.Expense
import app.zen.ZenExpenseCategory
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.utils.formatDateTime

/**
 * Defaults are derived from expense only at construction. A later copy(expense = ...) keeps the
 * old derived fields unless they are passed too.
 */
data class EditExpenseCategoryViewState(
    val expense: Expense? = null,
    val expenseCategory: ZenExpenseCategory? = expense?.category?.category,
    val vendorName: String = expense?.vendor?.vendor?.name.orEmpty(),
    val expenseBusinessEntityUuid: String = expense?.businessEntityUuid.orEmpty(),
    val formattedAmount: String = expense?.value?.zenMoney?.formattedAmount.orEmpty(),
    val accountDescription: String = expense?.financialAccount?.financialAccount?.description ?: "",
    val dateCreated: String = expense?.transactedAt?.formatDateTime("MMM dd") ?: "",
    val expenseType: ExpenseType? = expense?.let { getApprovalType(it) },
    val amount: Int = expense?.value?.zenMoney?.amount ?: 0,
    val expenseId: Int = expense?.expenseId ?: 0,
    val businessEntities: List<DropdownItem<String>> = emptyList(),
    val isLoading: Boolean = false,
    val expensesApprovedMessage: String? = null,
    val showCategoryPicker: Boolean = false,
    val showDiscardChangesModal: Boolean = false,
    val changesDiscarded: Boolean = false,
) {
    // Computed once from the constructor values; not part of equality
    val categoryChanged: Boolean = expenseCategory?.id != expense?.let { getCategoryId(it) }
    val expenseTypeChanged: Boolean = expenseType != expense?.let { getApprovalType(it) }

    val categoryNameHint: String
        @Composable
        get() {
            val resStringRes = when (expenseType) {
                ExpenseType.business -> StringRes.businessCategoryHint
                ExpenseType.personal -> StringRes.personalCategoryHint
                else -> StringRes.categoryHint
            }
            // stringResource needs an active composition, so this getter is @Composable and can't
            // be read from non-UI code.
            return stringResource(resStringRes)
        }

    val isCategoryUnassigned: Boolean
        get() = expenseCategory == null
    val categoryName: String
        get() = expenseCategory?.let { category -> "${category.emoji} ${category.name}" }.orEmpty()

    // Only personal maps to 0. Business and a null type both map to 1.
    val expenseTypeIndex: Int
        get() =
            if (expenseType == ExpenseType.personal) {
                0
            } else {
                1
            }

    // True only for business expenses with more than one entity to choose between.
    val isBusinessWithEntities: Boolean
        get() = businessEntities.size > 1 && expenseType == ExpenseType.business

    // categoryName always contains a space once a category is set, so this check amounts to
    // requiring a category.
    val isSaveEnabled: Boolean
        get() = expense != null && !isLoading &&
                categoryName.isNotEmpty()

    // With no expense loaded, this is always false.
    val hasUnsavedChanges: Boolean
        get() {
            val ex = expense ?: return false
            val categoryChanged = expenseCategory?.id !=
                getCategoryId(ex)

            return expenseType != getApprovalType(ex) ||
                categoryChanged ||
                expenseBusinessEntityUuid != ex.businessEntityUuid
        }

    // Every condition must hold: sheet below 90% expanded, no approval message, not discarded, and
    // edits or a load in progress.
    fun canDismissSheet(bottomSheetExpandedProgress: Float): Boolean =
        bottomSheetExpandedProgress < 0.9f &&
            expensesApprovedMessage == null &&
            !changesDiscarded &&
            (hasUnsavedChanges || isLoading)

    // A null category or type keeps the expense's own value. The entity UUID is always
    // overwritten, even with an empty string.
    fun buildExpense(): Expense? {
        val ex = expense ?: return null
        return ex.copy(
            category = ex.category.copy(
                category = expenseCategory ?: ex.category.category,
            ),
            typeInfo = ex.typeInfo.copy(typeInfo = ex.typeInfo.typeInfo.copy(type = expenseType ?: ex.typeInfo.typeInfo.type)),
            businessEntityUuid = expenseBusinessEntityUuid,
        )
    }
}
