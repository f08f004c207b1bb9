package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import app.businessentity.BusinessEntityRepository
import app.expenses.ExpenseRepository
import expenses.getApprovalType
import app.mvi.UdfViewModel

import androidx.lifecycle.viewModelScope

import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.resource.awaitResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class CategorizationExpenseCardViewModel(
  private val businessEntityRepository: BusinessEntityRepository,
  private val expensesRepository: ExpenseRepository
) : UdfViewModel<CategorizeExpenseCardViewState, CategorizationExpenseEvent>() {

  private val mutableState =
    MutableStateFlow(CategorizeExpenseCardViewState())
  override val state = mutableState.asStateFlow()

  private val effectChannel = Channel<CategorizationExpenseEffect>(Channel.BUFFERED)
  override val effects = effectChannel.receiveAsFlow()

  private var watchJob: Job? = null

  override fun onEvent(event: CategorizationExpenseEvent) {
    when (event) {
      is WatchExpense -> {
        watchExpense(event.expenseId)
      }

      is CancelWatch -> {
        // Cancelling keeps the last emitted state.
        watchJob?.cancel()
      }
    }
  }

  private fun watchExpense(expenseId: Int) {
    // Only one watch runs at a time, so a second WatchExpense replaces the first expense.
    watchJob?.cancel()

    watchJob = viewModelScope.launch {
      // Entities are read once per watch, before collecting. A failed or missing result becomes an
      // empty list, so no entity name is shown.
      val entities =
        businessEntityRepository.observeBusinessEntityData()
          .awaitResult()
          .getOrNull()?.businessEntities.orEmpty()

      expensesRepository.getExpense(expenseId).collect { expense ->
        // The entity name is only shown for business expenses when there are several entities
        val entityName = if (entities.size > 1 && expense.getApprovalType() == ExpenseType.business) {
          // This is null when no entity's uuid matches the expense's businessEntityUuid.
          entities.find { it.uuid == expense.businessEntityUuid }?.name
        } else {
          null
        }

        // Each emission replaces the whole state, so nothing from an earlier expense value carries
        // over.
        mutableState.value = CategorizeExpenseCardViewState(
          expense = expense,
          businessEntityName = entityName
        )
      }
    }
  }
}
