/*
 * Backs a screen for editing an expense's type, category and business entity, then saving the
 * edited expense. At creation the view model loads the expense and the business entity list into a
 * single state flow. Edit events only change that state. Approving builds an expense from the
 * state, saves it and reports analytics. One-off effects such as closing the sheet or showing an
 * error banner go through a channel instead of the state.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import app.analytics.expense.ExpenseTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.businessentity.BusinessEntityRepository
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.FormField
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.withTimeouts
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.core.ui.utils.getRequiredArg
import app.expenses.ExpenseRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.ExpenseItemsMapper
import app.mvi.UdfViewModel

@HiltViewModel
class EditExpenseCategoryViewModel @Inject constructor(
    private val expensesRepository: ExpenseRepository,
    private val businessEntityRepository: BusinessEntityRepository,
    private val expenseAnalytics: ExpenseTracker,
    savedStateHandle: SavedStateHandle,
) : UdfViewModel<EditExpenseCategoryViewState, EditExpenseCategoryEvent>() {

    /**
     * Read once at construction and used by loadData to fetch the expense being edited.
     */
    private val expenseId: Int = savedStateHandle.getRequiredArg("expense_id")

    private val state = MutableStateFlow(EditExpenseCategoryViewState())
    val uiState = state.asStateFlow()

    /**
     * trySend results are ignored, so an effect is lost once the buffer is full. receiveAsFlow
     * hands each effect to only one collector.
     */
    private val effectChannel = Channel<EditExpenseCategoryEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * Until loadData finishes, the state holds only the default view state.
     */
    init {
        loadData()
    }

    override fun onEvent(event: EditExpenseCategoryEvent) {
        when (event) {
            is UpdateBusinessEntity -> state.update {
                it.copy(expenseBusinessEntityUuid = event.businessEntityUuid)
            }

            is ApproveExpenseClicked -> approveExpense(
                event.buttonText,
                event.style,
            )

            is ScreenViewed -> expenseAnalytics.viewEditScreen()

            is DiscardChangesButtonPressed -> {
                // Only sets the flag; no effect is sent from this branch.
                expenseAnalytics.tapDiscardChanges(event.buttonText, event.style)
                state.update {
                    it.copy(changesDiscarded = true)
                }
            }

            is KeepEditingButtonPressed -> {
                expenseAnalytics.tapKeepEditingOnApprove(event.buttonText, event.style)
            }

            is UpdateSelectedCategory -> state.update {
                it.copy(expenseCategory = event.category)
            }

            is DiscardChangesModalSheet -> state.update { it.copy(showDiscardChangesModal = false) }

            is ShowCategoryPicker -> state.update {
                it.copy(showCategoryPicker = true)
            }

            is HideCategoryPicker -> state.update {
                it.copy(showCategoryPicker = false)
            }

            is UpdateExpenseType -> {
                // Clears the category and reopens the picker only on a real change. For example,
                // choosing the current type again keeps the selected category.
                val oldType = state.value.expenseType
                val newType = event.expenseType
                if (oldType != newType) {
                    state.update {
                        it.copy(expenseType = event.expenseType, expenseCategory = null, showCategoryPicker = true)
                    }
                }
            }

            is DiscardChangesModalDisplayed -> {
                expenseAnalytics.showDiscardCancelConfirmation()
            }

            is CancelClicked -> {
                // With no unsaved changes the sheet closes at once. Otherwise only the
                // confirmation modal is shown.
                if (!uiState.value.hasUnsavedChanges) {
                    effectChannel.trySend(DismissSheet)
                } else {
                    state.update { it.copy(showDiscardChangesModal = true) }
                }
            }
        }
    }

    private fun approveExpense(buttonText: String, style: ElementStyle) {
        viewModelScope.launch {
            // When buildExpense returns null, nothing happens: there is no loading state, no error
            // and no analytics.
            uiState.value.buildExpense()?.let {
                // Each emission drives the UI. Loading sets the spinner, Error clears it and sends
                // a banner, and Success records the message, reports analytics and closes the
                // sheet.
                expensesRepository.saveExpenses(listOf(it)).catchErrorsAsResource()
                    .withTimeouts()
                    .collect { result ->
                        when (result) {
                            is Resource.Error -> showError(result.cause)
                            is Resource.Loading -> showLoading()
                            is Resource.Success -> setApprovalMessage(
                                buttonText,
                                style,
                                result.data.message,
                            )
                        }
                    }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // A failed lookup becomes null, and orEmpty turns that into an empty mapped list, so
            // the expense still loads.
            val businessEntities = businessEntityRepository
                .observeBusinessEntityData()
                .toResult()
                .getOrNull()
                ?.businessEntities
            // Assigns a fresh state instead of updating it, so any fields changed before this
            // point go back to their defaults. The call to first() suspends until the repository
            // emits an expense.
            state.value = EditExpenseCategoryViewState(
                expense = expensesRepository.getExpense(expenseId).first(),
                businessEntities = ExpenseItemsMapper.map(businessEntities.orEmpty()),
            )
        }
    }

    private fun setApprovalMessage(
        buttonText: String,
        style: ElementStyle,
        message: String?,
    ) {
        // The state is updated before reportApproval reads the change flags, and the sheet is
        // dismissed last.
        state.update {
            it.copy(isLoading = false, expensesApprovedMessage = message)
        }
        reportApproval(buttonText, style)
        effectChannel.trySend(DismissSheet)
    }

    /**
     * Clears loading so the screen can be used again, then sends the error through the channel.
     */
    private fun showError(exception: Throwable) {
        state.update {
            it.copy(isLoading = false)
        }
        effectChannel.trySend(ShowErrorBanner(exception))
    }

    private fun showLoading() {
        state.update {
            it.copy(isLoading = true)
        }
    }

    private fun reportApproval(
        buttonText: String,
        style: ElementStyle,
    ) {
        // Lists only the fields that changed. For example, if only the category changed, the list
        // is [EXPENSE_CATEGORY]; if nothing changed, an empty list is sent.
        val approvalFields = mutableListOf<FormField>()
        if (uiState.value.expenseTypeChanged) {
            approvalFields.add(FormField.EXPENSE_TYPE)
        }
        if (uiState.value.categoryChanged) {

            approvalFields.add(FormField.EXPENSE_CATEGORY)
        }
        expenseAnalytics.tapApproveExpenses(
            buttonText,
            approvalFields,
            style,
        )
    }
}
