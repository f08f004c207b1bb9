/*
 * Drives the money screen by keeping a state flow with the pending-expense count, refresh flags
 * and entitlement flags, plus a buffered channel of one-shot navigation and error effects. On
 * creation it starts two coroutine jobs: one collects the expenses repository and one collects
 * deeplink signals. Each restart cancels the earlier job first, so at most one collector of each
 * kind runs. UI events arrive through processEvent, which records analytics and then refreshes,
 * navigates or opens a web page built from the session URL.
 */
package com.ixbevia.app.features.moneypro

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.ixbevia.core.errors.zb.app.NoEntitlementsError
import com.ixbevia.core.errors.zb.app.NoExpenseEntitlementError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.throwable
import com.ixbevia.data.deeplinks.DeeplinkRoute
import config.ConfigKeys
import deeplink.DeeplinkSignaler
import env.ProductEnvironment
import expensemodel.ExpenseOptions
import expenses.ExpenseMapper
import expenses.ExpensesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.UserSession
import session.UserSessionRepository
import support.UserSupport
import tracking.Analytics

class MoneyProViewModel(
    private val analytics: Analytics,
    private val environment: ProductEnvironment,
    private val deeplinkSignaler: DeeplinkSignaler,
    private val expensesRepository: ExpensesRepository,
    private val userSessionRepository: UserSessionRepository,
    private val userSupport: UserSupport,
) : BaseViewModel<MoneyProState, MoneyProViewEvent>() {
    /**
     * The channel is buffered so that send rarely suspends, and receiveAsFlow hands each effect to
     * only one collector.
     */
    private val eventChannel: Channel<MoneyProEffect> = Channel(Channel.BUFFERED)
    override val events: Flow<MoneyProEffect> = eventChannel.receiveAsFlow()
    private val mutableState = MutableStateFlow(MoneyProState())
    override val state: StateFlow<MoneyProState>
        get() = mutableState

    /**
     * This job is kept so that refresh and resume can cancel the running collection before a new
     * one starts.
     */
    private var pendingExpensesJob: Job? = null
    private var deeplinkSignalsJob: Job? = null

    init {
        watchPendingExpenses()
        handleDeeplinkSignals()
    }

    /**
     * Returns null if the repository throws, after emitting the throwable as an ErrorEffect;
     * callers treat null as a reason to stop.
     */
    private suspend fun getUserSessionData(): UserSession? =
        try {
            userSessionRepository.getUserSession()
        } catch (e: Throwable) {
            eventChannel.send(ErrorEffect(e))
            null
        }

    private fun handleDeeplinkSignals() {
        deeplinkSignalsJob?.cancel()
        deeplinkSignalsJob = viewModelScope.launch {
            // A null signal, or any route other than the two below, is ignored.
            deeplinkSignaler.signals().collect { signal ->
                when (signal?.route) {
                    DeeplinkRoute.EXPENSE_LIST -> {
                        sendNavigationEvent(true)
                        // The signal is consumed only after the navigation effect has been queued.
                        deeplinkSignaler.consume()
                    }

                    DeeplinkRoute.PENDING_EXPENSES -> sendNavigationEvent(true)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only these two error types change state; any other error is dropped without telling the
     * view.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is NoExpenseEntitlementError -> {
                mutableState.update { current -> current.copy(hasNoExpenseEntitlement = true) }
            }

            is NoEntitlementsError -> {
                mutableState.update { current -> current.copy(entitlementError = error) }
            }

            else -> Unit
        }
    }

    private fun sendNavigationEvent(isDeeplink: Boolean = false) {
        // trySend does not suspend, so this can be called from processEvent without a coroutine;
        // if the buffer is full, the effect is lost.
        eventChannel.trySend(
            NavigateEffect(
                MoneyProDestination.Navigation.ExpenseList,
                isDeeplink,
            ),
        )
    }

    /**
     * isRefreshing stays true until the repository emits Loading, because clearError is what
     * resets it.
     */
    private fun onPullToRefresh() {
        viewModelScope.launch {
            mutableState.update { it.copy(isRefreshing = true) }
            watchPendingExpenses()
        }
    }

    private fun openWebView(webViewScreenType: WebViewScreen) {
        viewModelScope.launch {
            // Stops silently if there is no session URL; only a failed session lookup produces an
            // ErrorEffect.
            val userSessionData = getUserSessionData() ?: return@launch
            val sessionUrl = userSessionData.url ?: return@launch
            val url =
                when (webViewScreenType) {
                    // Each screen type maps to its own config key, and both keys are built from
                    // the same session URL.
                    WebViewScreen.Expenses -> environment.urls().build(ConfigKeys.expenses(sessionUrl))
                    WebViewScreen.Pending -> environment.urls().build(ConfigKeys.pendingPayments(sessionUrl))
                }.toString()

            eventChannel.send(
                NavigateEffect(
                    MoneyProDestination.Web.OpenWeb(
                        url = url,
                        title = webViewScreenType.title(),
                    ),
                ),
            )
        }
    }

    /**
     * Loading, refreshing and both entitlement flags are reset together, so a new load starts with
     * no stale error shown.
     */
    private fun clearError() {
        mutableState.update {
            it.copy(
                isLoading = false,
                isRefreshing = false,
                hasNoExpenseEntitlement = false,
                entitlementError = null,
            )
        }
    }

    private fun watchPendingExpenses() {
        pendingExpensesJob?.cancel()
        pendingExpensesJob =
            viewModelScope.launch {
                expensesRepository
                    .observeExpenses()
                    .collect { result ->
                        when (result) {
                            is Resource.Success -> updatePendingCount(result.data.expenses)
                            is Resource.Error -> handleError(result.throwable)
                            is Resource.Loading -> clearError()
                        }
                    }
            }
    }

    private fun updatePendingCount(expenses: List<ExpenseOptions.ExpenseItem>) {
        // For example, three items of which two have a pending status give a pendingCount of 2.
        val pendingCount =
            expenses.count { item ->
                ExpenseMapper.isPending(item.status)
            }
        mutableState.update { it.copy(pendingCount = pendingCount) }
    }

    /**
     * Navigation and web opening reach the view asynchronously, through the effect channel.
     */
    override fun processEvent(event: MoneyProViewEvent) {
        when (event) {
            TrackViewEvent -> analytics.trackViewed()
            HelpClickedEvent -> analytics.trackHelpClicked()
            is ExpenseListClickedEvent -> {
                analytics.trackContactSupport(event.screen, event.source)
                sendNavigationEvent()
            }
            is InvoicesClickedEvent -> {
                analytics.trackPageOpened(event.screen, event.source)
                openWebView(WebViewScreen.Expenses)
            }
            is MileageClickedEvent -> {
                analytics.trackFieldUpdated(event.screen, event.source)
                openWebView(WebViewScreen.Pending)
            }

            RefreshEvent -> {
                onPullToRefresh()
                analytics.trackRefresh()
            }
            is TrackedClickEvent -> {
                analytics.trackExpenseTapped(event.item)
                userSupport.logEvent("3508633")
            }

            // Resuming restarts the expenses collection and replaces any job that is already
            // running.
            ResumedEvent -> watchPendingExpenses()
            ShowErrorEvent ->
                viewModelScope.launch {
                    // Waits for the first signal; if it is not null, the deeplink collector is
                    // restarted so that the route is handled again.
                    val deeplinkSignals = deeplinkSignaler.signals().firstOrNull()
                    if (deeplinkSignals != null) {
                        handleDeeplinkSignals()
                    }
                }
        }
    }
}
