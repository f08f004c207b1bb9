/*
 * Keeps one card's view state in step with a single expense. A WatchExpense event starts a
 * coroutine that loads business entities once, then collects the expense stream and publishes each
 * expense together with an optional entity name. Only one watch runs at a time, and a CancelWatch
 * event stops it.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import app.businessentity.BusinessEntityRepository
import app.expenses.ExpenseRepository
import app.expenses.approvalType
import app.mvi.UdfViewModel

import androidx.lifecycle.viewModelScope

import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.resource.toResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class CategorizationExpenseCardViewModel @Inject constructor(
  private val businessEntityRepository: BusinessEntityRepository,
  private val expensesRepository: ExpenseRepository
) : UdfViewModel<CategorizationExpenseCardViewState, CategorizationExpenseEvent>() {

  private val mutableState =
    MutableStateFlow(CategorizationExpenseCardViewState())
  val state = mutableState.asStateFlow()

  private val effectChannel = Channel<CategorizationExpenseEffect>(Channel.BUFFERED)
  val effects = effectChannel.receiveAsFlow()

  private var watchJob: Job? = null

  override fun onEvent(event: CategorizationExpenseEvent) {
    when (event) {
      is WatchExpense -> {
        watchExpense(event.expenseId)
      }

      is CancelWatch -> {
        watchJob?.cancel()
      }
    }
  }

  private fun watchExpense(expenseId: Int) {
    // Cancelling first stops a repeated WatchExpense from leaving two collectors writing to the
    // same state.
    watchJob?.cancel()

    watchJob = viewModelScope.launch {
      // A null result or a missing list becomes an empty list, which only leaves the entity name
      // out.
      val entities =
        businessEntityRepository.observeBusinessEntityData()
          .toResult()
          .getOrNull()?.businessEntities.orEmpty()

      expensesRepository.getExpense(expenseId).collect { expense ->
        // The entity name is only shown for business expenses when there are several entities
        val entityName = if (entities.size > 1 && expense.approvalType == ExpenseType.business) {
          // If no entity's uuid matches, the name stays null; for example, with two entities and a
          // business expense that points at neither.
          entities.find { it.uuid == expense.businessEntityUuid }?.name
        } else {
          null
        }

        // Each emission replaces the whole state, so any field not set here goes back to its
        // default.
        mutableState.value = CategorizationExpenseCardViewState(

          expense = expense,
          businessEntityName = entityName
        )
      }
    }
  }
}
