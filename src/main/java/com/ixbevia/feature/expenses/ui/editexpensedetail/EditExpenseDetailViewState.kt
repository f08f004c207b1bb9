/*
 * Holds the edit screen's state for one expense: the loaded original, plus editable copies of its
 * fields that are seeded from it by constructor defaults. Every derived flag is a val computed at
 * construction. Each copy() with new field values therefore recomputes these flags against the
 * original, which copy() leaves as is. hasChanges and the is*Changed flags decide when saving is
 * offered, and toExpense folds the edits back into a copy of the original.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.utils.isSameDay
import app.ui.dropdown.DropdownItem
import app.expenses.amount
import app.expenses.categoryId
import app.expenses.type
import app.zen.ZenExpense
import app.zen.ZenExpenseCategory
import resources.StringRes
import java.math.BigInteger
import java.time.OffsetDateTime

/**
 * Defaults read expense only when the object is built. copy() passes on the current values, so
 * copy(expense = other) leaves the seeded fields unchanged. With no expense, date defaults to the
 * current time and expenseId to 0.
 */
data class EditExpenseDetailViewState(
    val expense: ZenExpense? = null,
    val vendorName: String = expense?.vendor?.zenExpenseVendor?.name.orEmpty(),
    val bankAccount: String = expense?.financialAccount?.zenExpenseFinancialAccount?.description.orEmpty(),
    val amount: BigInteger = BigInteger.valueOf(expense?.value?.zenMoney?.amount?.toLong() ?: 0L),
    val expenseId: Int = expense?.id ?: 0,
    val expenseBusinessEntityUuid: String = expense?.businessEntityUuid.orEmpty(),
    val date: OffsetDateTime = expense?.transactedAt ?: OffsetDateTime.now(),
    val notes: String = expense?.notes.orEmpty(),
    val status: ExpenseStatus? = expense?.status,
    val expenseType: ExpenseType? = expense?.type,
    val expenseCategory: ZenExpenseCategory? = expense?.category?.zenExpenseCategory,

    val businessEntities: List<DropdownItem<String>> = listOf(),

    val isLoading: Boolean = false,
    val showCategoryPicker: Boolean = false,
    val showDiscardChangesModal: Boolean = false,
    val changesDiscarded: Boolean = false,
    val isDeeplinkInProgress: Boolean = false,
    val amountErrorState: Boolean = false,
    val successMessage: String? = null,
) {
    val isCategoryMissing: Boolean = expenseCategory == null
    /**
     * False whenever expense is null. A date counts as changed only when it falls on another day,
     * and only if the original has a transactedAt. vendorName and bankAccount are never compared.
     */
    val hasChanges: Boolean = expense != null && (
            expense.businessEntityUuid != expenseBusinessEntityUuid ||
                    expense.status != status ||
                    expense.transactedAt?.let { !it.isSameDay(date) } == true ||
                    expense.categoryId != expenseCategory?.id ||
                    expense.type != expenseType ||
                    expense.notes.orEmpty() != notes ||
                    expense.amount != amount.toInt()
            )
    val isExpenseTypeChanged: Boolean = expenseType != expense?.type
    val isNotesChanged: Boolean = expense?.notes.orEmpty() != notes

    // 0 for personal, 1 for any other expense type
    val expenseTypeIndex: Int = if (expenseType == ExpenseType.personal) 0 else 1
    val categoryDisplayName: String = expenseCategory?.let { "${it.emoji} ${it.name}" }.orEmpty()

    /**
     * Shown only for a loaded business expense with at least two business entities to pick from.
     */
    val isShowEntityPicker = businessEntities.size > 1 && expense != null && expenseType == ExpenseType.business
    val isAmountChanged = expense?.amount != amount.toInt()
    /**
     * Also true while status is null.
     */
    val isStatusInactive = status != ExpenseStatus.active
    val isCategoryChanged: Boolean = expense?.categoryId != expenseCategory?.id
    val isDateChanged = expense?.transactedAt?.let { !it.isSameDay(date) } == true

    /**
     * A missing category blocks saving even when other fields changed.
     */
    val isSaveEnabled = hasChanges && expenseCategory != null

    @Composable
    fun categoryNameHint(): String = stringResource(
        when (expenseType) {
            ExpenseType.business -> StringRes.BUSINESS_CATEGORY
            ExpenseType.personal -> StringRes.PERSONAL_CATEGORY
            else -> StringRes.CATEGORY
        }
    )

    /**
     * Both branches need progress below 0.9 and no discard. For example, at progress 0.5 with
     * isLoading the button shows even after successMessage is set, while at 0.95 it is hidden in
     * every case.
     */
    internal fun shouldShowSaveButton(bottomSheetExpandedProgress: Float): Boolean =
        hasChanges && successMessage == null && bottomSheetExpandedProgress < 0.9f && !changesDiscarded ||
                isLoading && bottomSheetExpandedProgress < 0.9f && !changesDiscarded

    /**
     * Returns null without a loaded expense. A null category, type or status falls back to the
     * original's value, while notes and date always replace it.
     */
    internal fun toExpense(): ZenExpense? {
        return expense?.copy(
            businessEntityUuid = expenseBusinessEntityUuid,
            category = expense.category.copy(
                zenExpenseCategory = expenseCategory ?: expense.category.zenExpenseCategory
            ),
            value = expense.value.copy(
                zenMoney = expense.value.zenMoney.copy(
                    amount = amount.toInt()
                )
            ),
            typeInfo = expense.typeInfo.copy(
                zenExpenseTypeInfo = expense.typeInfo.zenExpenseTypeInfo.copy(
                    type = expenseType ?: expense.typeInfo.zenExpenseTypeInfo.type
                )
            ),

            status = status ?: expense.status,
            notes = notes,
            transactedAt = date
        )
    }
}
