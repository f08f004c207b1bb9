/*
 * Drives the finances screen: it turns the session's entitlements into feature links and upsell
 * cards, keeps a pending-expense count on that content, and turns clicks and deeplink signals into
 * one-shot navigation effects. Screen state lives in one MutableStateFlow exposed as uiState,
 * while navigation goes through a buffered channel read as effects. Each long-running collector is
 * kept in its own Job field so it can be cancelled or checked before a restart. Every session
 * success rebuilds the content and then restarts the expense watcher, so the count is reapplied to
 * the new content.
 */
package com.ixbevia.app.features.finances

import androidx.lifecycle.viewModelScope
import app.analytics3.AssetEvents
import app.deeplink.DeeplinkRepository
import entitlement.EntitlementRepository
import entitlement.Entitlements
import entitlement.hasBankingAccess
import entitlement.hasMoneyProAccess
import config.AppEnvironment
import app.expenses.ExpenseRepository
import app.expenses.isPending
import app.net.uri.withPath
import app.mvi.UdfViewModel
import session.UserSessionRepository
import support.UserSupport
import web.MoneyProPaths
import com.ixbevia.core.resource.Resource
import com.ixbevia.data.deeplinks.DeeplinkRoute
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * businessEntityUuid comes from the assisted factory at creation, and the other dependencies are
 * injected.
 */
@Suppress("LongParameterList")
@HiltViewModel(assistedFactory = FinancesViewModel.FinancesViewModelFactory::class)
class FinancesViewModel @AssistedInject constructor(
    private val analytics: AssetEvents,
    private val entitlementRepository: EntitlementRepository,
    private val environment: AppEnvironment,
    private val deeplinkSignaler: DeeplinkRepository,
    private val expensesRepository: ExpenseRepository,
    private val userSessionRepository: UserSessionRepository,
    private val userSupport: UserSupport,
    @Assisted private val businessEntityUuid: String,
) : UdfViewModel<FinancesUiState, FinancesEvent>() {
    /**
     * Each job field holds the collector for its task, so a restart cancels the old one first and
     * collectors never stack up writing to state.
     */
    private var watchEntitlementsJob: Job? = null
    private var pullToRefreshJob: Job? = null
    private var watchPendingExpensesJob: Job? = null
    private var observeDeeplinksJob: Job? = null

    /**
     * The buffer lets trySend queue effects while nothing is collecting. If the buffer is full,
     * trySend fails and the effect is dropped instead of suspending. receiveAsFlow hands each
     * effect to only one collector.
     */
    private val eventChannel = Channel<FinancesEffect>(capacity = Channel.BUFFERED)
    val effects: Flow<FinancesEffect> = eventChannel.receiveAsFlow()
    private val state = MutableStateFlow<FinancesUiState>(FinancesUiState.FinancesLoading)
    val uiState: StateFlow<FinancesUiState>
        get() = state.asStateFlow()

    init {
        watchEntitlements()
        observeDeeplinkSignals()
    }

    override fun processEvent(event: FinancesEvent) {
        when (event) {
            is ItemClicked -> handleLinkClick(event.item, event.title, event.icon)
            PullToRefresh -> {
                refreshOnPullToRefresh()
                analytics.assetsPageViewed()
            }
            ReloadScreen -> watchEntitlements()
            ScreenViewed -> analytics.assetsDismissed()
            ObserveDeeplinks -> {
                viewModelScope.launch {
                    // firstOrNull waits for the first signal. A null signal or an empty flow skips
                    // the call. observeDeeplinkSignals returns early while its job is active, so
                    // this only starts a collector that is not running.
                    deeplinkSignaler.signals.firstOrNull()?.let { observeDeeplinkSignals() }
                }
            }
            is OpenIntercomFaq -> {
                analytics.assetSelected(event.icon)
                userSupport.openFaq("3508633")
            }
        }
    }

    private fun watchEntitlements() {
        watchEntitlementsJob?.cancel()
        watchEntitlementsJob = viewModelScope.launch {
            userSessionRepository.watchUserSessionData().collect { result ->
                when (result) {
                    is Resource.Error -> emitError(result.cause)
                    is Resource.Loading -> {
                        // Keep the current content while a pull-to-refresh is running
                        if (state.value is FinancesUiState.FinancesContent && (state.value as FinancesUiState.FinancesContent).isPullToRefresh) {
                            // Keeps the list visible while isPullToRefresh is true. Any other
                            // state is replaced by FinancesLoading.
                            return@collect
                        }
                        state.value = FinancesUiState.FinancesLoading
                    }
                    is Resource.Success -> {
                        // The new content is built without a pending count, so the expense watcher
                        // is restarted to fill it in.
                        applyEntitlements(result.data.entitlements)
                        watchPendingExpenses()
                    }
                }
            }
        }
    }

    private fun watchPendingExpenses() {
        watchPendingExpensesJob?.cancel()
        watchPendingExpensesJob = viewModelScope.launch {
            // Errors and loading leave the last count in place.
            expensesRepository.getAllExpenses().collect { result ->
                when (result) {
                    is Resource.Error -> Unit /* Ignore errors */
                    is Resource.Loading -> Unit /* Ignore loading */
                    is Resource.Success -> {
                        // For example, three expenses with two pending give a count of 2.
                        val pendingCount = result.data.expenses.count { it.zenExpense.isPending }
                        updatePendingExpenseCount(pendingCount)
                    }
                }
            }
        }
    }

    private fun updatePendingExpenseCount(count: Int) {
        // Only content carries a count. In the loading or error state the value is dropped until
        // the next expense success.
        state.update { oldState ->
            if (oldState is FinancesUiState.FinancesContent) {
                oldState.copy(numPendingExpenses = count)
            } else {
                oldState
            }
        }
    }

    private fun observeDeeplinkSignals() {
        // Only one deeplink collector runs, even when ObserveDeeplinks calls this again.
        if (observeDeeplinksJob?.isActive == true) return
        observeDeeplinksJob = viewModelScope.launch {
            deeplinkSignaler.signals.collect { signal ->
                when (signal?.route) {
                    DeeplinkRoute.BANKING -> {
                        // BANKING and EXPENSE_LIST each send a deeplink route and then call reset.
                        // PENDING_EXPENSES sends its route without calling reset. A null signal or
                        // any other route does nothing.
                        eventChannel.trySend(Route(FinanceDestination.BankingDestination, true))
                        deeplinkSignaler.reset()
                    }
                    DeeplinkRoute.EXPENSE_LIST -> {
                        emitExpensesNavigation(true)
                        deeplinkSignaler.reset()
                    }

                    DeeplinkRoute.PENDING_EXPENSES -> {
                        emitExpensesNavigation(true)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun emitError(error: Throwable) {
        // This replaces any state, including content that is in the middle of a pull-to-refresh.
        state.value = FinancesUiState.FinancesError(error)
    }

    private fun applyEntitlements(entitlements: Entitlements?) {
        // Null entitlements count as no access to either product, so no links are shown and both
        // upsells are.
        val hasBankingEntitlement = entitlements?.hasBankingAccess() ?: false
        val hasMoneyProEntitlement = entitlements?.hasMoneyProAccess() ?: false
        state.value = FinancesUiState.FinancesContent(
            financesItems = buildLinkItems(hasBankingEntitlement, hasMoneyProEntitlement),
            financesUpsellItems = buildUpsellItems(
                isBankingNonEntitled = !hasBankingEntitlement,
                isMoneyProNonEntitled = !hasMoneyProEntitlement,
            ),
            isPullToRefresh = false,
        )
    }

    private fun emitExpensesNavigation(isDeeplink: Boolean = false) {
        eventChannel.trySend(
            Route(
                target = FinanceDestination.ExpenseListDestination,
                isDeeplink = isDeeplink,
            ),
        )
    }

    /**
     * Filters in enum declaration order. Banking needs banking access, and the other three links
     * need MoneyPro access. For example, banking true and MoneyPro false give [Banking].
     */
    private fun buildLinkItems(
        hasBankingEntitlement: Boolean,
        hasMoneyProEntitlement: Boolean,
    ): List<FinanceLinkItem> = FinanceLinkItem.entries.filter { item ->
        when (item) {
            FinanceLinkItem.Banking -> hasBankingEntitlement
            FinanceLinkItem.Expenses,
            FinanceLinkItem.Invoices,
            FinanceLinkItem.MileageTracker,
            -> hasMoneyProEntitlement
        }
    }

    /**
     * Shows exactly the complement of buildLinkItems: a product's upsell appears only when its
     * links are hidden.
     */
    private fun buildUpsellItems(
        isBankingNonEntitled: Boolean,
        isMoneyProNonEntitled: Boolean,
    ): List<FinanceUpsellItem> = FinanceUpsellItem.entries.filter { item ->
        when (item) {
            FinanceUpsellItem.Banking -> isBankingNonEntitled
            FinanceUpsellItem.MoneyPro -> isMoneyProNonEntitled
        }
    }

    /**
     * Each link logs its own analytics call before navigating. Banking and Expenses send a
     * non-deeplink route, and the other two open a web view.
     */
    private fun handleLinkClick(item: FinanceLinkItem, title: String, iconKey: String) {
        when (item) {
            FinanceLinkItem.Banking -> {
                analytics.assetButtonPressed(title, iconKey)
                eventChannel.trySend(Route(FinanceDestination.BankingDestination, false))
            }
            FinanceLinkItem.Expenses -> {
                analytics.assetToggled(title, iconKey)
                emitExpensesNavigation()
            }
            FinanceLinkItem.Invoices -> {
                analytics.assetActionPressed(title, iconKey)
                openWebView(MoneyProWebViewScreenType.Invoices)
            }
            FinanceLinkItem.MileageTracker -> {
                analytics.assetLinkPressed(title, iconKey)
                openWebView(MoneyProWebViewScreenType.Mileage)
            }
        }
    }

    private fun refreshOnPullToRefresh() {
        // Cancelling the earlier job stops a running refresh collection, so only the latest pull
        // drives the refresh.
        pullToRefreshJob?.cancel()
        pullToRefreshJob = viewModelScope.launch {
            // The flag is set before the refresh starts. Loading and error states are left as they
            // are. The flag is cleared only when applyEntitlements builds new content.
            state.update { currentState ->
                when (currentState) {
                    is FinancesUiState.FinancesContent -> currentState.copy(isPullToRefresh = true)
                    is FinancesUiState.FinancesError -> currentState
                    FinancesUiState.FinancesLoading -> currentState
                }
            }
            // The refresh flow is collected only to run it; its emitted values are ignored here.
            entitlementRepository.refreshEntitlements(businessEntityUuid)
                .collect()
        }
    }

    private fun openWebView(webViewScreenType: MoneyProWebViewScreenType) {
        // The URL is the environment's base with a MoneyPro path that includes businessEntityUuid.
        val uri = when (webViewScreenType) {
            MoneyProWebViewScreenType.Invoices -> environment
                .withPath(MoneyProPaths.invoices(businessEntityUuid))
            MoneyProWebViewScreenType.Mileage -> environment
                .withPath(MoneyProPaths.mileage(businessEntityUuid))
        }
        // webViewScreen carries the enum constant's name, for example "Invoices", for the
        // destination to use.
        eventChannel.trySend(
            Route(
                FinanceDestination.WebViewDestination.WithArgs(
                    url = uri.toString(),
                    webViewScreen = webViewScreenType.name,
                ),
            ),
        )
    }

    /**
     * Hilt uses this factory to pass the business entity's uuid when it creates the view model.
     */
    @AssistedFactory
    interface FinancesViewModelFactory {
        fun create(businessEntityUuid: String): FinancesViewModel
    }
}
