/*
 * Turns the repository timeline into one banking view state (account, address, loading, error) and
 * answers widget events. Each load cancels the previous collection, so only the latest request
 * writes state. A copy click sets a highlight that a timer clears and sends a clipboard effect
 * through a channel. No refresh interval is passed to the base class, so its periodic timer never
 * starts.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

import androidx.lifecycle.viewModelScope
import app.analytics3.AccountEvents
import banking.BankingWidgetData
import app.dashboard.DashboardRepository
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceWithDelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class BankingWidgetViewModel @Inject constructor(
    private val analytics: AccountEvents,
    private val dashboardRepository: DashboardRepository,
) : DashboardWidgetViewModel<BankingWidgetViewState, BankingWidgetEvent>() {

    /**
     * Replaced on every load so an older flow cannot overwrite newer state.
     */
    private var watchJob: Job? = null
    private var copiedHighlightJob: Job? = null

    private val _state = MutableStateFlow(BankingWidgetViewState())
    val state: StateFlow<BankingWidgetViewState> = _state

    /**
     * Buffered so trySend never suspends; receiveAsFlow gives each effect to only one collector,
     * and an effect is dropped when the buffer is full.
     */
    private val effectChannel = Channel<BankingWidgetEffect>(Channel.BUFFERED)
    val effects: Flow<BankingWidgetEffect> = effectChannel.receiveAsFlow()

    init {
        watchWidgetData()
    }

    /**
     * Each copy cancels the pending clear, so a copy at 0s and another at 1.5s leaves the
     * highlight until 3.5s.
     */
    private fun resetCopiedHighlightTimer() {
        copiedHighlightJob?.cancel()
        copiedHighlightJob = viewModelScope.launch {
            delay(2.seconds)
            _state.update { it.copy(lastCopiedDataType = null) }
        }
    }

    /**
     * Success replaces the account even with null, but keeps the previous customer address when
     * the new one is null.
     */
    override fun watchWidgetData(refresh: Boolean) {
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            // A forced refresh passes zero delay to the delay helper; the plain load passes 200
            // ms.
            dashboardRepository.getTimeline(refresh = refresh)
                .resourceWithDelay(initialDelayMillis = 0L, delayMillis = if (refresh) 0L else 200L)
                .collect { resource ->
                    when (resource) {
                        is Resource.Loading -> _state.update { it.copy(loading = true) }

                        is Resource.Error -> _state.update {
                            // An error closes the modal and drops the account, so no stale account
                            // details remain shown beside the error.
                            it.copy(
                                loading = false,
                                error = resource.cause,
                                overlayModalVisible = false,
                                bankAccount = null,
                            )
                        }

                        is Resource.Success -> _state.update { viewState ->
                            viewState.copy(
                                loading = false,
                                error = null,
                                bankAccount = resource.data?.bankAccount,
                                bankCustomerAddress = resource.data?.bankCustomerAddress
                                    ?: viewState.bankCustomerAddress,
                            )
                        }
                    }
                }
        }
    }

    /**
     * Reload and ErrorReloadPressed force a refresh; Restart reloads without one.
     */
    override fun onEvent(event: BankingWidgetEvent) {
        when (event) {
            is Reload -> watchWidgetData(refresh = true)

            is ErrorReloadPressed -> {
                watchWidgetData(refresh = true)
                analytics.accountTapped(event.buttonText)
            }

            Restart -> watchWidgetData(refresh = false)

            is BankingDataCopyClicked -> {
                // Stored so the UI can highlight the copied field until the timer clears it.
                _state.update { it.copy(lastCopiedDataType = event.dataType) }
                resetCopiedHighlightTimer()
                effectChannel.trySend(CopyTextToClipboard(text = event.data))
                analytics.accountValueSelected(
                    asset = event.asset,
                    style = event.style,
                    value = event.dataTitle,
                )
            }

            is BankingOverlayModalToggled -> {
                _state.update { it.copy(overlayModalVisible = event.isVisible) }
                if (event.isVisible) {
                    // Only opening the modal is reported; closing it changes state alone.
                    analytics.accountFlowCompleted()
                }
            }
        }
    }
}
