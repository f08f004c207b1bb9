/*
 * Drives the bottom tab bar: tab visibility and badges live in a StateFlow, one-off effects such
 * as tab navigation and error banners go out through a buffered channel, and reselecting the
 * current tab is re-emitted on a shared flow. Deeplinks from the dispatcher are marked in progress
 * in the deeplink repository, resolved to a link type, matched against the session's business
 * entity and turned into tab navigation effects. The repository's signals are collected too, so a
 * link kept pending across a business entity switch is replayed later. Foregrounding the app
 * refreshes the Finances badge, the compliance flag toggles the Compliance tab, and processEvent
 * handles selection, click analytics and nested routes.
 */
package com.ixbevia.app.features.tabnavigation

import app.analytics3.TabEvents
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.businessentity.BusinessEntityRepository
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResult
import com.ixbevia.data.deeplinks.DeeplinkRoute
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import app.deeplink.BankingDeeplink
import app.deeplink.ComplianceCenterDeepLink
import app.deeplink.CustomerServiceDeepLink
import app.deeplink.DashboardDeepLink
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkLink
import app.deeplink.DeeplinkRepository
import app.deeplink.DeeplinkResolver
import app.deeplink.DeeplinkSignal
import app.deeplink.DocumentCenterDeepLink
import app.deeplink.DocumentDeepLink
import app.deeplink.ExpenseCategorizationDeepLink
import app.deeplink.ExpenseListDeepLink
import app.deeplink.FormationTrackerDeepLink
import app.deeplink.HelpCollectionDeepLink
import app.deeplink.OrderHistoryDeepLink
import app.deeplink.ProductCatalogDeepLink
import app.deeplink.ProductDeepLink
import app.deeplink.ProductItemDeepLink
import app.di.ForegroundProvider
import app.expenses.ExpenseRepository
import app.expenses.isPending
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import session.UserSession
import session.UserSessionRepository
import support.UserSupport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class TabNavigationViewModel @Inject constructor(
    private val analytics: TabEvents,
    private val appLifecycleStateProvider: ForegroundProvider,
    private val businessEntityRepository: BusinessEntityRepository,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val deepLinkResolver: DeeplinkResolver,
    private val deeplinkSignaler: DeeplinkRepository,
    private val expensesRepository: ExpenseRepository,
    private val featureFlagService: FeatureFlagService,
    private val userSessionRepository: UserSessionRepository,
    private val userSupport: UserSupport
) : UdfViewModel<TabNavigationViewState, ViewEvent>() {

    /**
     * Every write goes through update with a copied state, so each change is an atomic
     * compare-and-set and collectors receive a new state object.
     */
    private val mutableUiState: MutableStateFlow<TabNavigationViewState> =
        MutableStateFlow(TabNavigationViewState())
    val uiStateFlow: StateFlow<TabNavigationViewState> = mutableUiState.asStateFlow()

    /**
     * BUFFERED lets the non-suspending trySend calls succeed while the buffer has room, and
     * receiveAsFlow gives each effect to a single collector.
     */
    private val eventChannel = Channel<ViewEffect>(Channel.BUFFERED)
    val eventFlow: Flow<ViewEffect> = eventChannel.receiveAsFlow()

    /**
     * There is no replay, so reselections emitted while nothing collects are not kept for later
     * subscribers.
     */
    private val mutableTabSelectionFlow = MutableSharedFlow<TabNavigationItem>()
    val tabSelectionFlow: Flow<TabNavigationItem> = mutableTabSelectionFlow.asSharedFlow()

    /**
     * Kept so handleSuccessfulDeepLink can stop signal collection before switching the business
     * entity.
     */
    private var deeplinkSignalsJob: Job? = null
    /**
     * Kept so each foreground refresh cancels the previous expense collection instead of adding
     * another collector.
     */
    private var expenseBadgeJob: Job? = null

    /**
     * handleDeeplinkSignals assigns deeplinkSignalsJob here, and handleSuccessfulDeepLink may
     * later cancel it.
     */
    init {
        observeFeatureFlagChanges()
        handleDeeplinkSignals()
        observeForegroundedApp()
    }

    /**
     * Loading and Error leave the badge as it was. On Success the Finances badge is on when any
     * expense is pending. For example, three expenses with one pending turn it on, and none
     * pending turns it off.
     */
    private fun refreshExpenseBadge() {
        expenseBadgeJob?.cancel()
        expenseBadgeJob = viewModelScope.launch {
            expensesRepository.getAllExpenses().collect { expenses ->
                when (expenses) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> Unit
                    is Resource.Success -> {
                        val backgroundOrPending =
                            expenses.data.expenses.any { it.zenExpense.isPending }

                        setTabBadgeEnabled(TabNavigationItem.Finances, backgroundOrPending)
                    }
                }
            }
        }
    }

    /**
     * The map is copied before the write, so the previous state's map is never mutated and the new
     * state differs from the old one.
     */
    private fun setTabEnabled(tabItem: TabNavigationItem, isEnabled: Boolean) {
        mutableUiState.update { oldState ->
            oldState.copy(
                tabNavigationItemsMap = oldState.tabNavigationItemsMap.toMutableMap().apply {
                    this[tabItem] = isEnabled
                }
            )
        }
    }

    /**
     * Uses the same copy-then-write pattern as setTabEnabled, but for the badge map.
     */
    private fun setTabBadgeEnabled(tabNavigationItem: TabNavigationItem, boolean: Boolean) {
        mutableUiState.update { oldState ->
            oldState.copy(
                tabNavigationItemsBadges = oldState.tabNavigationItemsBadges.toMutableMap().apply {
                    this[tabNavigationItem] = boolean
                }
            )
        }
    }

    /**
     * When resolving fails, a banner is shown and the repository is reset, so the IN_PROGRESS
     * signal set by the dispatcher collector does not stay pending. Dashboard links navigate at
     * once and skip the session and entity checks.
     */
    private suspend fun handleDeepLink(deepLink: Uri) {
        val link = try {
            deepLinkResolver.linkFrom(deepLink)
        } catch (exception: Throwable) {
            eventChannel.send(ShowErrorBanner(exception))
            deeplinkSignaler.reset()
            return
        }

        if (link is DashboardDeepLink) {
            emitNavigationEvent(link)
            return
        }

        // Execution continues after this branch. A help link falls to the else case below and gets
        // a null entity.
        if (link is HelpCollectionDeepLink) {
            userSupport.openHelpCollection(link.collectionId)
            deeplinkSignaler.reset()
        }

        // Entity-scoped links carry the business entity they belong to, and every other link maps
        // to null.
        val businessEntityUuid: UUID? = when (link) {
            is BankingDeeplink -> link.businessEntityUuid
            is ComplianceCenterDeepLink -> link.businessEntityUuid
            is CustomerServiceDeepLink -> link.businessEntityUuid
            is DocumentDeepLink -> link.businessEntityUuid
            is DocumentCenterDeepLink -> link.businessEntityUuid
            is ExpenseCategorizationDeepLink -> link.businessEntityUuid
            is ExpenseListDeepLink -> link.businessEntityUuid
            is FormationTrackerDeepLink -> link.businessEntityUuid
            is ProductCatalogDeepLink -> link.businessEntityUuid
            is ProductDeepLink -> link.businessEntityUuid
            is ProductItemDeepLink -> link.businessEntityUuid
            is OrderHistoryDeepLink -> link.businessEntityUuid
            else -> null
        }

        // A session that reads successfully goes on to the entity check. A failed read shows a
        // banner and clears the pending signal.
        userSessionRepository.watchUserSessionData().toResult()
            .onSuccess { userSession ->
                handleSuccessfulDeepLink(userSession, businessEntityUuid, link)
            }
            .onFailure { exception ->
                eventChannel.send(ShowErrorBanner(exception))
                deeplinkSignaler.reset()
            }
    }

    private suspend fun handleSuccessfulDeepLink(
        userSessionData: UserSession,
        entityUuid: UUID?,
        link: DeeplinkLink
    ) {
        // Both sides are compared as strings. If the link targets the entity already in the
        // session, navigation happens right away.
        if (userSessionData.businessEntityUuid == entityUuid.toString()) {
            emitNavigationEvent(link)
        } else {
            // This is true only when the entity list loads and holds an entity with the link's
            // UUID. A failed load gives null, which compares as false.
            val containsMatchingEntity =
                businessEntityRepository.observeBusinessEntityData().toResult()
                    .getOrNull()?.businessEntities?.any {
                        it.uuid == entityUuid.toString()
                    } == true

            if (containsMatchingEntity) {
                // Stop collecting signals, keep the link pending and switch to the linked business entity.
                deeplinkSignalsJob?.cancel()
                // The link is re-emitted as IN_PROGRESS so it stays stored in the repository while
                // the selected entity changes.
                deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.IN_PROGRESS, link))
                entityUuid?.let { businessEntityRepository.selectBusinessEntity(it.toString()) }
            } else {
                // The user has no entity matching the link, so the link is dropped.
                deeplinkSignaler.reset()
            }
        }
    }

    /**
     * Maps each link type to the tab that hosts it. For example, ProductDeepLink goes to Menu and
     * BankingDeeplink goes to Finances. The nested screen is reached later through
     * DeeplinkNestedRoute.
     */
    private suspend fun emitNavigationEvent(link: DeeplinkLink?) {
        when (link) {
            is DashboardDeepLink ->
                eventChannel.send(DeeplinkTabNavigation(TabNavigationRoute.Dashboard, link))
            is DocumentCenterDeepLink,
            is ProductCatalogDeepLink,
            is ProductDeepLink,
            is FormationTrackerDeepLink,
            is ProductItemDeepLink,
            is OrderHistoryDeepLink ->
                eventChannel.send(DeeplinkTabNavigation(TabNavigationRoute.Menu, link))
            is ComplianceCenterDeepLink ->
                eventChannel.send(DeeplinkTabNavigation(TabNavigationRoute.Compliance, link))
            is BankingDeeplink,
            is ExpenseCategorizationDeepLink,
            is ExpenseListDeepLink ->
                eventChannel.send(DeeplinkTabNavigation(TabNavigationRoute.Finances, link))

            // Other links don't switch tabs
            else -> Unit
        }
    }

    /**
     * If a flag change disabled the selected tab, this moves to firstVisibleTab. trySend is used
     * because callers need not suspend.
     */
    private fun emitTabSwitchIfNeeded() {
        if (uiStateFlow.value.selectedTabEnabled.not()) {
            eventChannel.trySend(NavigateToTab(uiStateFlow.value.firstVisibleTab))
        }
    }

    /**
     * collectLatest cancels the handling of an older flag value when a newer one arrives.
     */
    private fun observeFeatureFlagChanges() {
        viewModelScope.launch {
            featureFlagService.observe(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER)
                .collectLatest { isFlagEnabled ->
                    setTabEnabled(TabNavigationItem.Compliance, isFlagEnabled)
                    emitTabSwitchIfNeeded()
                }
        }
    }

    private fun handleDeeplinkSignals() {
        deeplinkSignalsJob = viewModelScope.launch {
            // Only IN_PROGRESS signals that carry a link or a stored URI act; null and other
            // routes are ignored. A stored URI goes through full resolution again, while a link
            // only navigates.
            deeplinkSignaler.signals.collect { signal ->
                if (signal?.route == DeeplinkRoute.IN_PROGRESS &&
                    (signal.link != null || signal.storedSignal != null)
                ) {
                    if (signal.storedSignal != null) {
                        handleDeepLink(signal.storedSignal!!)
                    } else {
                        emitNavigationEvent(signal.link)
                    }
                }
            }
        }

        // Each dispatched URI is first marked IN_PROGRESS, and only then resolved, so a failure
        // path can reset it.
        viewModelScope.launch {
            deepLinkDispatcher.collectSignals { link ->
                deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.IN_PROGRESS))
                handleDeepLink(link)
            }
        }
    }

    /**
     * Every foreground emission that is true restarts the badge refresh, and false values do
     * nothing.
     */
    private fun observeForegroundedApp() {
        viewModelScope.launch {
            appLifecycleStateProvider
                .foreground
                .collect {
                    if (it) refreshExpenseBadge()
                }
        }
    }

    override fun processEvent(event: ViewEvent) {
        when (event) {
            is SelectedTabChanged -> mutableUiState.update {
                it.copy(selectedTab = event.tabNavigationItem)
            }

            is TabNavigationItemSelected -> {
                // Tapping the tab that is already selected emits on tabSelectionFlow instead of
                // navigating. emit suspends, so it runs in a launched coroutine.
                if (uiStateFlow.value.selectedTab == event.tabNavigationItem) {
                    viewModelScope.launch { mutableTabSelectionFlow.emit(event.tabNavigationItem) }
                } else {
                    eventChannel.trySend(NavigateToTab(event.tabNavigationItem))
                }

                // Analytics fire only for taps, not for programmatic selections. The when covers
                // each TabNavigationItem.
                if (event.clicked) {
                    val screenName = event.tabNavigationText
                    when (event.tabNavigationItem) {
                        TabNavigationItem.Compliance -> analytics.complianceTabSelected(screenName)
                        TabNavigationItem.Dashboard -> analytics.dashboardTabSelected(screenName)
                        TabNavigationItem.Documents -> analytics.documentsTabSelected(screenName)
                        TabNavigationItem.Finances -> analytics.financesTabSelected(screenName)
                        TabNavigationItem.Menu -> analytics.menuTabSelected(screenName)
                    }
                }
            }

            is DeeplinkNestedRoute -> {
                // After the tab switch, the link is sent back to the repository as a nested route.
                // Only Product, OrderHistory and ProductItem carry the link itself; the other
                // routes need nothing more, and unknown links clear the pending signal.
                when (event.link) {
                    is BankingDeeplink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.BANKING))
                    }

                    is DocumentCenterDeepLink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.DOCUMENT_CENTER))
                    }

                    is ExpenseListDeepLink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.EXPENSE_LIST))
                    }

                    is ExpenseCategorizationDeepLink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.PENDING_EXPENSES))
                    }

                    is ProductCatalogDeepLink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.PRODUCTS))
                    }

                    is ProductDeepLink -> {
                        deeplinkSignaler.emit(
                            DeeplinkSignal(DeeplinkRoute.PRODUCT, event.link)
                        )
                    }

                    is FormationTrackerDeepLink -> {
                        deeplinkSignaler.emit(DeeplinkSignal(DeeplinkRoute.FORMATION_TRACKER))
                    }

                    is OrderHistoryDeepLink -> {
                        deeplinkSignaler.emit(
                            DeeplinkSignal(DeeplinkRoute.ORDER_HISTORY, event.link)
                        )
                    }

                    is ProductItemDeepLink -> {
                        deeplinkSignaler.emit(
                            DeeplinkSignal(DeeplinkRoute.PRODUCT_ITEM, event.link)
                        )
                    }

                    // Other links have no nested route
                    else -> deeplinkSignaler.reset()
                }
            }
        }
    }
}
