/*
 * Drives a searchable expense-category picker. setExpenseType and ReloadClicked load categories
 * from the repository. Typed search text is stored at once and, after a one-second pause, starts a
 * new search. Each load cancels the previous one and maps Loading, Success and Error onto one
 * state flow. Selection and closing are sent as one-off actions through a buffered channel read
 * via actions().
 */
package com.ixbevia.feature.expenses.ui.categorypicker

import androidx.lifecycle.viewModelScope
import app.zen.ZenExpenseCategory
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.windowedLoadDebounce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.expenses.ExpenseRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel

@OptIn(kotlinx.coroutines.FlowPreview::class)
@HiltViewModel
class CategoryPickerViewModel @Inject constructor(
    val expensesRepository: ExpenseRepository,
) : UdfViewModel<CategoryPickerViewState, CategoryPickerEvent>() {
    private val state = MutableStateFlow(CategoryPickerViewState())
    /**
     * Buffered, so trySend in processEvent can queue actions while nothing is collecting;
     * receiveAsFlow hands each action to a single collector.
     */
    private val events = Channel<CategoryPickerAction>(Channel.BUFFERED)
    /**
     * Has no replay, so only text emitted while the init collector is subscribed reaches the
     * debounce.
     */
    private val searchFlow = MutableSharedFlow<String>()
    /**
     * Holds the running load so that a newer request can cancel it and stale results never
     * overwrite state.
     */
    private var loadJob: Job? = null

    init {
        // Search input is debounced before categories are requested again.
        viewModelScope.launch {
            searchFlow
                .debounce(1.seconds)
                .collectLatest { searchTerm -> searchCategories(searchTerm) }
        }
    }

    fun actions(): Flow<CategoryPickerAction> = events.receiveAsFlow()

    fun stateFlow(): StateFlow<CategoryPickerViewState> = state.asStateFlow()

    fun setExpenseType(expenseType: ExpenseType) {
        // Nothing to reload when the same type is shown without a search filter.
        if (!(expenseType == state.value.expenseType && state.value.searchText.isEmpty())) {
            // Fields other than the type revert to the CategoryPickerViewState constructor
            // defaults before the fresh load starts.
            state.value = CategoryPickerViewState(expenseType = expenseType)
            getExpenseCategories(expenseType)
        }
    }

    private fun getExpenseCategories(expenseType: ExpenseType, searchTerm: String = "") {
        // Empty input becomes null, meaning no filter; anything else is trimmed, so " rent "
        // becomes "rent" and "  " becomes "".
        val trimmedSearchTerm = if (searchTerm.isEmpty()) null else searchTerm.trim()
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            expensesRepository
                .searchExpenses(term = trimmedSearchTerm, expenseType = expenseType)
                .windowedLoadDebounce(minLoadTime = 1_000)
                .collect { resource ->
                    when (resource) {
                        is Resource.Loading -> setLoading()
                        is Resource.Success -> setCategories(resource.data, expenseType)
                        is Resource.Error -> setError(resource.cause)

                    }
                }
        }
    }

    override fun processEvent(event: CategoryPickerEvent) {
        when (event) {
            is SearchTextUpdated -> {
                // State takes the text immediately, while the repository search runs only after
                // the one-second debounce.
                state.update { it.copy(searchText = event.text) }
                viewModelScope.launch {
                    searchFlow.emit(event.text)
                }
            }
            is CategorySelected -> {
                // Only an id among the currently loaded categories produces an action; an unknown
                // id is ignored.
                state.value.categories.find { it.id == event.categoryId }?.let {
                    events.trySend(SelectCategoryAndDismiss(it))
                }
            }
            PickerClosed -> { events.trySend(DismissPicker) }
            ReloadClicked -> {
                // Nothing reloads until an expense type is in state; the current search text is
                // reused for the retry.
                state.value.expenseType?.let { expenseType ->
                    getExpenseCategories(expenseType, state.value.searchText)
                }
            }
        }
    }

    /**
     * Called from the debounced collector; does nothing while the state holds no expense type.
     */
    private fun searchCategories(searchTerm: String) {
        state.value.expenseType?.let { expenseType ->
            getExpenseCategories(expenseType = expenseType, searchTerm = searchTerm)
        }
    }
    private fun setCategories(
        categories: List<ZenExpenseCategory>,
        expenseType: ExpenseType,
    ) {
        // Success replaces the whole state and keeps only the search text, so the loading and
        // error fields take constructor defaults.
        state.value = CategoryPickerViewState(
            expenseType = expenseType,
            categories = categories,
            searchText = state.value.searchText,
        )
    }

    private fun setError(exception: Throwable) {
        // Keeps the loaded categories and search text; only loading stops and the error is
        // recorded.
        state.update { currentState ->
            currentState.copy(isLoading = false, error = exception)
        }
    }

    private fun setLoading() {
        // Clears any earlier error, so a retry shows only the loading state.
        state.update { currentState ->
            currentState.copy(isLoading = true, error = null)
        }
    }
}
