/*
 * Keeps the display state of one expense row in step with the repository. A WatchExpenseEvent sent
 * to onEvent starts watchExpense, which collects that expense's flow in viewModelScope. Each
 * emitted expense is combined with the business entity data and becomes a new
 * ExpenseListItemViewState, which the UI reads through stateFlow.
 */
package com.ixbevia.feature.expenses.ui.listitem

import androidx.lifecycle.viewModelScope
import app.businessentity.BusinessEntityRepository
import app.expenses.ExpenseRepository
import app.expenses.type
import app.mvi.UdfViewModel
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.resource.toResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExpenseListItemViewModel @Inject constructor(
    private val expensesRepository: ExpenseRepository,
    private val businessEntityRepository: BusinessEntityRepository,
) : UdfViewModel<ExpenseListItemViewState, ExpenseListItemEvent>() {

    private val mutableState = MutableStateFlow(ExpenseListItemViewState())
    val stateFlow: StateFlow<ExpenseListItemViewState> = mutableState.asStateFlow()

    /**
     * Only one watch runs at a time, because cancelling the old job first stops an earlier id from
     * overwriting the state after a new id is asked for.
     */
    private var watchJob: Job? = null
    private fun watchExpense(expenseId: Int) {
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            // Business entity data is read again on each expense emission, so a change to the
            // entities alone does not rebuild the state.
            expensesRepository.getExpense(id = expenseId).collect { expense ->
                val businessEntityData = businessEntityRepository
                    .observeBusinessEntityData()
                    .toResult()
                    .getOrNull()
                // The entity name is only shown for business expenses when more than one entity exists
                val businessEntityName = if (businessEntityData?.businessEntities.orEmpty().size > 1 &&
                    expense.type == ExpenseType.business) {

                    // With two or more entities and a business expense, the name comes from the
                    // entity whose uuid matches, and no match leaves it null.
                    businessEntityData?.businessEntities.orEmpty().firstOrNull {
                        it.uuid == expense.businessEntityUuid
                    }?.name
                } else {
                    null
                }
                mutableState.value = ExpenseListItemViewState(
                    expense = expense,
                    businessEntityName = businessEntityName,
                )
            }
        }
    }

    override fun onEvent(event: ExpenseListItemEvent) {
        when (event) {
            is WatchExpenseEvent -> watchExpense(expenseId = event.expenseId)
        }
    }
}
