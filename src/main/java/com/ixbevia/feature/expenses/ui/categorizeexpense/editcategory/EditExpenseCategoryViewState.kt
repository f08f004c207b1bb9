/*
 * Holds the edit-category sheet's state for one expense. Defaults copy display fields from the
 * expense, while expenseCategory, expenseType and expenseBusinessEntityUuid hold the user's edits.
 * Derived properties compare those edits with the original, and buildExpense writes them back into
 * a copy. Defaults run only for omitted parameters, so copy() with a new expense keeps the earlier
 * display fields.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.expenses.approvalType
import app.expenses.categoryId
import resources.StringRes
import app.ui.dropdown.DropdownItem
import app.zen.ZenExpense
import app.zen.ZenExpenseCategory
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.utils.formatDateTime

data class EditExpenseCategoryViewState(
    val expense: ZenExpense? = null,
    val expenseCategory: ZenExpenseCategory? = expense?.category?.zenExpenseCategory,
    val vendorName: String = expense?.vendor?.zenExpenseVendor?.name.orEmpty(),
    val expenseBusinessEntityUuid: String = expense?.businessEntityUuid.orEmpty(),
    val formattedAmount: String = expense?.value?.zenMoney?.formattedAmount.orEmpty(),
    val accountDescription: String = expense?.financialAccount?.zenExpenseFinancialAccount?.description ?: "",
    val dateCreated: String = expense?.transactedAt?.formatDateTime("MMM dd") ?: "",
    val expenseType: ExpenseType? = expense?.approvalType,
    val amount: Int = expense?.value?.zenMoney?.amount ?: 0,
    val expenseId: Int = expense?.id ?: 0,
    val businessEntities: List<DropdownItem<String>> = emptyList(),
    val isLoading: Boolean = false,
    val expensesApprovedMessage: String? = null,
    val showCategoryPicker: Boolean = false,
    val showDiscardChangesModal: Boolean = false,
    val changesDiscarded: Boolean = false,
) {
    // Computed once from the constructor values; not part of equality
    val categoryChanged: Boolean = expenseCategory?.id != expense?.categoryId
    val expenseTypeChanged: Boolean = expenseType != expense?.approvalType

    val categoryNameHint: String
        /**
         * Composable because stringResource reads the current composition; a null expenseType
         * falls through to the generic hint.
         */
        @Composable
        get() {
            val resStringRes = when (expenseType) {
                ExpenseType.business -> StringRes.businessCategoryHint
                ExpenseType.personal -> StringRes.personalCategoryHint
                else -> StringRes.categoryHint
            }
            return stringResource(resStringRes)
        }

    val isCategoryUnassigned: Boolean
        get() = expenseCategory == null
    /**
     * Empty without a category; otherwise it is the emoji, a space, then the name, e.g. emoji X
     * and name Travel give "X Travel".
     */
    val categoryName: String
        get() = expenseCategory?.let { category -> "${category.emoji} ${category.name}" }.orEmpty()

    /**
     * Personal maps to 0; business and null both map to 1.
     */
    val expenseTypeIndex: Int
        get() =
            if (expenseType == ExpenseType.personal) {
                0
            } else {
                1
            }

    /**
     * Needs at least two entities, so a single entity never counts.
     */
    val isBusinessWithEntities: Boolean
        get() = businessEntities.size > 1 && expenseType == ExpenseType.business

    /**
     * categoryName is non-empty whenever a category is set, since it always contains the space.
     */
    val isSaveEnabled: Boolean
        get() = expense != null && !isLoading &&
                categoryName.isNotEmpty()

    val hasUnsavedChanges: Boolean
        get() {
            // Recomputed from the current values, unlike the categoryChanged field; with no
            // expense there is nothing to compare, so the result is false.
            val ex = expense ?: return false
            val categoryChanged = expenseCategory?.id !=
                ex.categoryId

            return expenseType != ex.approvalType ||
                categoryChanged ||
                expenseBusinessEntityUuid != ex.businessEntityUuid
        }

    /**
     * True only below 90% expansion, with no approval message, no discard, and edits or loading
     * pending; e.g. 0.5 with a changed type gives true, 0.95 gives false.
     */
    fun canDismissSheet(bottomSheetExpandedProgress: Float): Boolean =
        bottomSheetExpandedProgress < 0.9f &&
            expensesApprovedMessage == null &&
            !changesDiscarded &&
            (hasUnsavedChanges || isLoading)

    fun buildExpense(): ZenExpense? {
        val ex = expense ?: return null
        // Null edits fall back to the expense's own category and type; the business entity UUID is
        // written as held, with no fallback.
        return ex.copy(
            category = ex.category.copy(
                zenExpenseCategory = expenseCategory ?: ex.category.zenExpenseCategory,
            ),
            typeInfo = ex.typeInfo.copy(zenExpenseTypeInfo = ex.typeInfo.zenExpenseTypeInfo.copy(type = expenseType ?: ex.typeInfo.zenExpenseTypeInfo.type)),

            businessEntityUuid = expenseBusinessEntityUuid,
        )
    }
}
