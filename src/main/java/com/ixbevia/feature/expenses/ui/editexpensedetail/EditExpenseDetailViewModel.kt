/*
 * Backs the screen for editing one stored expense. The expense id comes from navigation arguments,
 * and the expense plus the business entity list are loaded once into a single StateFlow of form
 * state. UI events arrive through onEvent, which mostly copies edited values into that state and
 * reports analytics. Done validates the form, saves through the repository and turns each save
 * emission into state changes. One-shot effects such as dismiss, error banners and the success
 * result go out on a buffered channel, and a separate collector watches deeplink signals.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.businessentity.BusinessEntityRepository
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.FormField
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.withRetry
import com.ixbevia.core.resource.toResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.core.ui.utils.getRequiredArg
import com.ixbevia.data.deeplinks.DeeplinkRoute
import app.deeplink.DeeplinkRepository
import app.expenses.ExpenseRepository
import app.zen.ZenExpense
import java.math.BigInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.ExpenseItemsMapper
import app.mvi.UdfViewModel
import app.analytics.expense.ExpenseTracker

@HiltViewModel
class EditExpenseDetailViewModel @Inject constructor(
    private val expensesRepository: ExpenseRepository,
    private val businessEntityRepository: BusinessEntityRepository,
    private val expenseAnalytics: ExpenseTracker,
    private val deeplinkSignaler: DeeplinkRepository,
    savedStateHandle: SavedStateHandle
) : UdfViewModel<EditExpenseDetailViewState, ExpenseDetailEvent>() {

    /**
     * Read once at construction and used only by loadData to fetch the expense being edited.
     */
    private val expenseId = savedStateHandle.getRequiredArg<Int>("expense_id")

    /**
     * A buffered channel lets the non-suspending trySend calls below queue effects before the
     * screen collects them, and receiveAsFlow hands each effect to a single collector.
     */
    private val eventChannel = Channel<ScreenEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(EditExpenseDetailViewState())
    val state: StateFlow<EditExpenseDetailViewState> = mutableState.asStateFlow()

    /**
     * Both jobs run concurrently in viewModelScope, so the deeplink collector may update state
     * before or after loading finishes.
     */
    init {
        handleDeeplinks()
        loadData()
    }

    /**
     * For example, an amount of 0 or 2147483648 fails, and 500 with no category also fails. Only
     * 500 with a category set passes.
     */
    private fun isFormValid(): Boolean {
        return state.value.amount != BigInteger.ZERO &&
                state.value.amount <= Int.MAX_VALUE.toBigInteger() &&
                state.value.expenseCategory != null
    }

    private fun handleDeeplinks() {
        viewModelScope.launch {
            // This collects for the whole life of viewModelScope. Only an IN_PROGRESS route
            // changes state, and nothing here sets the flag back to false.
            deeplinkSignaler.signals.collect { result ->
                if (result?.route == DeeplinkRoute.IN_PROGRESS) {
                    mutableState.update { it.copy(isDeeplinkInProgress = true) }
                }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // If the converted result holds no value, the list is empty and loading still
            // continues, so the form opens with no business entities.
            val entities = businessEntityRepository.observeBusinessEntityData()
                .toResult()
                .getOrNull()
                ?.businessEntities
                .orEmpty()

            // first() takes just one emission, so later changes to the stored expense never reach
            // this screen.
            val expense = expensesRepository.getExpense(expenseId).first()

            // This assigns a fresh state instead of calling update. Fields not passed here, such
            // as a deeplink flag set earlier, take the constructor defaults.
            mutableState.value = EditExpenseDetailViewState(
                expense = expense,
                businessEntities = ExpenseItemsMapper.map(entities)
            )
        }
    }

    private fun notifyExpenseSaved(
        expense: ZenExpense?,
        message: String?,
        style: ElementStyle,
        buttonText: String
    ) {
        // trackFormFields reads the change flags from the current state, so it has to run before
        // anything else replaces that state.
        mutableState.update { it.copy(successMessage = message) }
        trackFormFields(buttonText, style)

        // Both values come from the first expense in the save response and are null when the
        // response has none.
        val vendorName = expense?.vendor?.zenExpenseVendor?.name
        val formattedAmount = expense?.value?.zenMoney?.formattedAmount

        eventChannel.trySend(
            DismissSuccess(
                vendor = vendorName,
                amount = formattedAmount
            )
        )
    }

    /**
     * Loading is cleared first so the screen does not stay in its loading state while the banner
     * shows.
     */
    private fun showError(exception: Throwable) {
        mutableState.update { it.copy(isLoading = false) }
        eventChannel.trySend(ShowErrorBanner(exception))
    }

    private fun showLoading() {
        mutableState.update { it.copy(isLoading = true) }
    }

    /**
     * Changed fields are listed in a fixed order: amount, date, type, category, notes. If nothing
     * changed, the list sent to analytics is empty.
     */
    private fun trackFormFields(buttonText: String, style: ElementStyle) {
        val fieldsEdited = mutableListOf<FormField>()
        if (state.value.isAmountChanged) {
            fieldsEdited.add(FormField.AMOUNT)
        }

        if (state.value.isDateChanged) {
            fieldsEdited.add(FormField.DATE)
        }

        if (state.value.isExpenseTypeChanged) {
            fieldsEdited.add(FormField.EXPENSE_TYPE)
        }

        if (state.value.isCategoryChanged) {
            fieldsEdited.add(FormField.EXPENSE_CATEGORY)
        }

        if (state.value.isNotesChanged) {
            fieldsEdited.add(FormField.NOTES)
        }

        expenseAnalytics.tapDoneAndUpdateExpense(
            buttonText = buttonText,
            fieldChanges = fieldsEdited,
            style = style
        )
    }

    /**
     * An invalid form only sets the amount error flag and shows an info banner. Nothing is saved.
     */
    private fun updateExpense(buttonText: String, style: ElementStyle) {
        if (!isFormValid()) {
            mutableState.update {
                // A zero amount or one above Int.MAX_VALUE marks the amount field as erroneous
                val isAmountError = it.amount == BigInteger.ZERO ||
                        state.value.amount > BigInteger.valueOf(Int.MAX_VALUE.toLong())
                it.copy(amountErrorState = isAmountError)
            }
            eventChannel.trySend(ShowErrorInfoBanner)
        } else {
            // If the state cannot be turned into an expense, the method returns without any banner
            // or effect.
            val expense = state.value.toExpense() ?: return
            viewModelScope.launch {
                // Failures become Resource.Error values instead of thrown exceptions. onCompletion
                // clears loading however the flow ends, including cancellation.
                expensesRepository.saveExpense(expense)
                    .catchErrorsAsResource()
                    .withRetry()
                    .onCompletion {
                        mutableState.update { it.copy(isLoading = false) }
                    }
                    .collect {
                        // Loading sets the spinner, Error clears it and shows a banner, and
                        // Success reports the first returned expense and its message.
                        when (it) {
                            is Resource.Error -> showError(it.cause)
                            is Resource.Loading -> showLoading()
                            is Resource.Success -> notifyExpenseSaved(
                                expense = it.data.expenses.firstOrNull()?.zenExpense,
                                message = it.data.message,
                                style = style,
                                buttonText = buttonText
                            )
                        }
                    }
            }
        }
    }

    override fun onEvent(event: ExpenseDetailEvent) {
        when (event) {
            is CancelClicked -> {
                // With no unsaved changes the screen closes at once. Otherwise a confirmation
                // modal is shown first.
                if (state.value.hasChanges.not()) {
                    eventChannel.trySend(DismissScreen)
                } else {
                    mutableState.update { it.copy(showDiscardChangesModal = true) }
                }
            }
            is DoneClicked -> updateExpense(event.buttonText, event.style)
            is UpdateBusinessEntity -> mutableState.update {
                it.copy(expenseBusinessEntityUuid = event.businessEntityUuid)
            }

            is UpdateAmount -> mutableState.update {
                it.copy(amount = event.amount)
            }

            is UpdateDate -> mutableState.update {
                it.copy(date = event.date)
            }

            is UpdateExpenseType -> {
                // Picking the current type again does nothing. A new type clears the category, so
                // isFormValid fails until a new category is chosen, and opens the picker for that
                // choice.
                if (state.value.expenseType != event.type) {
                    mutableState.update {
                        it.copy(
                            expenseType = event.type,
                            expenseCategory = null,
                            showCategoryPicker = true
                        )
                    }
                }
            }

            is ShowCategoryPicker -> mutableState.update {
                it.copy(showCategoryPicker = event.showCategoryPicker)
            }

            is UpdateStatus -> {
                expenseAnalytics.tapArchive(
                    buttonText = event.buttonText,
                    isArchived = event.isArchived
                )
                // An isArchived value of true maps to inactive and false maps to active. The
                // status only changes in form state until Done saves it.
                val status = if (event.isArchived) ExpenseStatus.inactive else ExpenseStatus.active
                mutableState.update {
                    it.copy(status = status)
                }
            }

            is UpdateNotes -> mutableState.update {
                it.copy(notes = event.note)
            }

            is UpdateSelectedCategory -> mutableState.update {
                it.copy(expenseCategory = event.expenseCategory)
            }

            is DiscardChangesModal -> mutableState.update {
                it.copy(showDiscardChangesModal = event.showModal)
            }

            // This event and the ones below only report analytics and leave state unchanged,
            // except DiscardChangesClicked.
            ScreenViewed -> expenseAnalytics.viewEditCancelScreen()
            is RequiredInfoViewed -> expenseAnalytics.showErrorAlert(
                title = event.title,
                message = event.message

            )

            is KeepEditingClicked -> expenseAnalytics.tapKeepEditingButton(
                buttonText = event.buttonText,
                style = event.style
            )

            is DiscardChangesClicked -> {
                expenseAnalytics.tapDiscardChangesFromEdit(
                    buttonText = event.buttonText,
                    style = event.style
                )
                // Only a flag is set here. No dismiss effect is sent from this branch.
                mutableState.update { it.copy(changesDiscarded = true) }
            }
            DiscardChangesModalDisplayed -> expenseAnalytics.showCancelConfirmation()
        }
    }
}
