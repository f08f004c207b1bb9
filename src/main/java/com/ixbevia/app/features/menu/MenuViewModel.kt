/*
 * Holds the menu screen's state and sends its one-off effects. State lives in a `MutableStateFlow`
 * and is exposed read-only. Routes, redirects, banners and the licenses effect go through a
 * buffered channel. `init` starts three collectors, for session entitlements, deeplink signals and
 * what's-new data, and each one updates state or sends effects. UI events arrive through
 * `processEvent`, which hands each one to a private handler. Link visibility is always rebuilt by
 * `buildMenuLinks`, whose defaults read the current state, so an update that passes only some
 * flags keeps the rest.
 */
package com.ixbevia.app.features.menu

import app.analytics3.MenuEvents
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.zen.WhatsNewResponse
import com.ixbevia.app.checkdeposit.CheckDepositData
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.deeplinks.DeeplinkRoute
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositFailed
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositSuccess
import config.AppEnvironment
import app.deeplink.DeeplinkRepository
import app.deeplink.ProductDeepLink
import app.deeplink.ProductItemDeepLink
import app.data.ResourceFlowSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.sdk.SdkManagerHolder
import app.sdkmanager.setCustomerToken
import session.SessionController
import app.net.uri.appendCounterpartyId
import app.net.uri.withPath
import session.UserSessionRepository
import entitlement.hasBankingAccess
import entitlement.hasFormationTrackerAccess
import entitlement.hasProductsAccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import web.WebPaths
import whatsnew.WhatsNewRepository

@HiltViewModel(assistedFactory = MenuViewModel.Factory::class)
internal class MenuViewModel @AssistedInject constructor(
    private val deeplinkSignaler: DeeplinkRepository,
    private val environment: AppEnvironment,
    private val formationTimelineRepository: ResourceFlowSource,
    private val menuAnalytics: MenuEvents,
    private val sessionManager: SessionController,
    private val userSessionRepository: UserSessionRepository,
    private val whatsNewRepository: WhatsNewRepository,
    @Assisted private val businessEntityUuid: String,
) : UdfViewModel<MenuViewState, MenuViewListItem>() {

    /**
     * All five flags must be passed here. `state` is declared below, so any default that reads
     * `state.value` would run before `state` is assigned. Every optional link starts hidden until
     * a collector reveals it.
     */
    private val initialState =
        MenuViewState(
            links = buildMenuLinks(
                showFormationTracker = false,
                showProducts = false,
                showConnectedAccounts = false,
                showWhatsNew = false,
                showCalmeLio = false,
            ),
            versionLabel = environment.version,
        )
    private val state: MutableStateFlow<MenuViewState> = MutableStateFlow(initialState)
    val uiState: StateFlow<MenuViewState>
        get() = state.asStateFlow()

    /**
     * `trySend` on this channel does not suspend, and it fails without sending when the buffer is
     * full; `send` suspends instead.
     */
    private val channel = Channel<MenuWebViewEffect>(Channel.BUFFERED)
    /**
     * `shareIn` with `Eagerly` and a replay of 0 drains the channel from the start. An effect sent
     * while nothing collects `events` is not kept for a later collector.
     */
    val events: Flow<MenuWebViewEffect> = channel.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Kept so that a new call to `fetchEntitlements` cancels the previous session collector
     * instead of running a second one.
     */
    private var entitlementsJob: Job? = null

    /**
     * Kept so that `handleDeeplinkSignals` can replace the running signal collector, for example
     * when `ObserveDeeplinks` restarts it.
     */
    private var deeplinkJob: Job? = null

    /**
     * Each call launches its own coroutine in `viewModelScope`, so all three collectors run before
     * any UI event is processed and live as long as the view model.
     */
    init {
        fetchEntitlements()
        handleDeeplinkSignals()
        fetchWhatsNewData()
    }

    /**
     * Sends the web-view route first and then records the press. `send` can suspend, so the
     * analytics call waits until the route is queued.
     */
    private suspend fun openMenuLink(link: Uri, buttonText: String) {
        emitNavigation(link)
        menuAnalytics.menuLinkPressed(
            linkText = buttonText,
            destination = link.toString(),
        )
    }

    /**
     * Here analytics is recorded before navigation, the reverse of `openMenuLink`.
     */
    private suspend fun trackAndOpenLink(url: Uri, linkText: String) {
        menuAnalytics.privacyPolicyLinkPressed(linkText, url.toString())
        emitNavigation(url)
    }

    /**
     * Every web link opens as a `ZenWebViewDestination`, with the URI passed as a string.
     */
    private suspend fun emitNavigation(uri: Uri) {
        channel.send(
            Route(
                MenuDestination.ZenWebViewDestination.WithArgs(uri.toString()),
            ),
        )
    }

    /**
     * Sets the customer token on the shared SDK manager before storing the deposit data.
     * `CheckDepositClosed` later reads `redirectUrl` from this data and then clears it through
     * `clearDialogs`.
     */
    private fun switchToUnitAccount(
        unitAccountId: String,
        customerToken: String,
        redirectUrl: String,
    ) {
        SdkManagerHolder.manager.setCustomerToken(customerToken)
        state.update {
            it.copy(
                checkDepositData = CheckDepositData(
                    unitAccountId = unitAccountId,
                    customerToken = customerToken,
                    redirectUrl = redirectUrl,
                ),
            )
        }
    }

    /**
     * `counterpartyId` and `redirectUrl` may be null. A null `redirectUrl` means
     * `onAccountSelected` later sends no redirect.
     */
    private fun setConnectedAccount(
        unitAccountId: String,
        counterpartyId: String?,
        redirectUrl: String?,
    ) {
        state.update {
            it.copy(
                plaidUnitAccountId = unitAccountId,
                plaidCounterpartyId = counterpartyId,
                plaidRedirectUrl = redirectUrl,
            )
        }
    }

    /**
     * The redirect is built from the stored URL with the chosen counterparty appended. The three
     * stored fields are cleared afterwards whether or not a redirect was sent.
     */
    private fun onAccountSelected(counterpartyId: String) {
        val plaidRedirectUrl = state.value.plaidRedirectUrl
        plaidRedirectUrl?.let {
            channel.trySend(Redirect(it.appendCounterpartyId(counterpartyId)))
        }
        state.update {
            it.copy(
                plaidUnitAccountId = null,
                plaidCounterpartyId = null,
                plaidRedirectUrl = null,
            )
        }
    }

    private fun applyWhatsNewData(whatsNewData: WhatsNewResponse?) {
        // A null response leaves the links and `whatsNewData` as they are.
        whatsNewData ?: return
        // `buildMenuLinks(showWhatsNew = true)` keeps the other four flags at their current
        // values. The what's-new item is added to whatever `newLinks` already holds, but only
        // while the repository reports it as not dismissed.
        state.update {
            it.copy(
                links = buildMenuLinks(showWhatsNew = true),
                newLinks = it.newLinks + if (whatsNewRepository.isDismissed()) {
                    emptyList()
                } else {
                    listOf(MenuLinkItem.WhatsNew)
                },
                whatsNewData = whatsNewData,
            )
        }
    }

    /**
     * Writes `toggleLogoutConfirmationModal`. It is set to true by `LogoutButtonClicked` and to
     * false by `LogoutConfirmationDismissed`.
     */
    private fun setMenuVisible(isShown: Boolean) {
        state.update { it.copy(toggleLogoutConfirmationModal = isShown) }
    }

    /**
     * Clears only `checkDepositData`; the stored fields that `clearAccountSelection` resets are
     * left as they are.
     */
    private fun clearDialogs() {
        state.update { it.copy(checkDepositData = null) }
    }

    /**
     * Same reset as at the end of `onAccountSelected`, but no redirect is sent.
     */
    private fun clearAccountSelection() {
        state.update {
            it.copy(
                plaidUnitAccountId = null,
                plaidCounterpartyId = null,
                plaidRedirectUrl = null,
            )
        }
    }

    private fun fetchEntitlements() {
        entitlementsJob?.cancel()
        entitlementsJob = viewModelScope.launch {
            // `catchErrorsAsResource` turns a failure into a `Resource.Error` item. `Loading`
            // items change nothing.
            userSessionRepository.watchUserSessionData()
                .catchErrorsAsResource()
                .collect { sessionResource ->
                    when (sessionResource) {
                        is Resource.Loading -> return@collect
                        is Resource.Error -> {
                            // The banner is queued before the links change. On error, four
                            // optional links are hidden, while WhatsNew keeps its current
                            // visibility through the default.
                            channel.send(ShowErrorBanner(sessionResource.cause))
                            state.update {
                                it.copy(
                                    links = buildMenuLinks(
                                        showFormationTracker = false,
                                        showProducts = false,
                                        showConnectedAccounts = false,
                                        showCalmeLio = false,
                                    ),
                                )
                            }
                        }

                        is Resource.Success -> {
                            // Null entitlements make every flag false, because each check compares
                            // the result with `true`.
                            val entitlements = sessionResource.data.entitlements
                            val bankingEntitlement = entitlements?.hasBankingAccess() == true
                            // One products entitlement gates both the Products and the CalmeLio
                            // links.
                            val tax = entitlements?.hasProductsAccess() == true
                            // Fetched again for every session emission. The formation tracker
                            // shows only when the entitlement is present and this yields a
                            // non-null timeline. Example: banking and products access without
                            // formation-tracker access shows Products, CalmeLio and
                            // ConnectedAccounts, hides FormationTracker and leaves WhatsNew
                            // unchanged.
                            val timeline =
                                formationTimelineRepository.fetch().toResult().getOrNull()
                            val showFormationTracker =
                                entitlements?.hasFormationTrackerAccess() == true && timeline != null
                            state.update {
                                it.copy(
                                    links = buildMenuLinks(
                                        showFormationTracker = showFormationTracker,
                                        showProducts = tax,
                                        showConnectedAccounts = bankingEntitlement,
                                        showCalmeLio = tax,
                                    ),
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun fetchWhatsNewData() {
        // No job is kept for this collector. Only `Success` items reach `applyWhatsNewData`; every
        // other item is skipped.
        viewModelScope.launch {
            whatsNewRepository.fetchLatestWhatsNewData()
                .collect { whatsNew ->
                    when (whatsNew) {
                        is Resource.Success -> {
                            applyWhatsNewData(whatsNew.data)
                        }

                        else -> return@collect
                    }
                }
        }
    }

    // Flags left out keep the visibility they have in the current state.
    private fun buildMenuLinks(
        showFormationTracker: Boolean = state.value.links.contains(MenuLinkItem.FormationTracker),
        showProducts: Boolean = state.value.links.contains(MenuLinkItem.Products),
        showConnectedAccounts: Boolean = state.value.links.contains(MenuLinkItem.ConnectedAccounts),
        showWhatsNew: Boolean = state.value.links.contains(MenuLinkItem.WhatsNew),
        showCalmeLio: Boolean = state.value.links.contains(MenuLinkItem.CalmeLio),
    ): List<MenuLinkItem> {
        // The result follows the declaration order of `MenuLinkItem.entries`. With all five flags
        // false, only the entries that fall to the `else` branch remain.
        return MenuLinkItem.entries.filter { link ->
            when (link) {
                MenuLinkItem.FormationTracker -> showFormationTracker
                MenuLinkItem.Products -> showProducts
                MenuLinkItem.CalmeLio -> showCalmeLio
                MenuLinkItem.ConnectedAccounts -> showConnectedAccounts
                MenuLinkItem.WhatsNew -> showWhatsNew
                else -> true // All other menu links are always shown
            }
        }
    }

    private fun handleDeeplinkSignals() {
        deeplinkJob?.cancel()
        deeplinkJob = viewModelScope.launch {
            // A null signal makes the route null, which falls to `else` and does nothing. Every
            // route sent here carries `isDeeplink = true`, unlike routes sent from menu clicks.
            deeplinkSignaler.signals.collect { signal ->
                when (signal?.route) {
                    DeeplinkRoute.DOCUMENT_CENTER -> {
                        channel.send(Route(MenuDestination.DocumentCenter, isDeeplink = true))
                    }

                    DeeplinkRoute.PRODUCTS -> {
                        channel.send(Route(MenuDestination.CalsaNexDestination.WithArgs(), isDeeplink = true))
                    }

                    DeeplinkRoute.PRODUCT_ITEM -> {
                        // This route requires `signal.link` to be a `ProductItemDeepLink`; the
                        // `as` cast throws for any other type.
                        val deeplink = signal.link as ProductItemDeepLink
                        channel.send(Route(
                            MenuDestination.CalsaNexDestination.WithArgs(deeplink.productCode),
                            isDeeplink = true
                        ))
                    }

                    DeeplinkRoute.PRODUCT -> {
                        // Same as above, but the link must be a `ProductDeepLink`.
                        val deeplink = signal.link as ProductDeepLink
                        channel.send(Route(
                            MenuDestination.CalsaNexDestination.WithArgs(deeplink.productCode),
                            isDeeplink = true
                        ))
                    }

                    DeeplinkRoute.FORMATION_TRACKER -> {
                        channel.send(Route(MenuDestination.FormationTracker, isDeeplink = true))
                    }

                    DeeplinkRoute.ORDER_HISTORY -> {
                        // `link` is nullable here, and Kotlin's `toString` on a null reference
                        // yields the text "null", which would then be passed as the web-view
                        // argument.
                        val link = signal.link?.uri
                        channel.send(Route(MenuDestination.ZenWebViewDestination.WithArgs(link.toString()), isDeeplink = true))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * `lastLinkClicked` is recorded before any route is sent. The `when` has no `else`, so each
     * new `MenuLinkItem` entry needs a branch here.
     */
    private suspend fun handleMenuItemClick(link: MenuLinkItem, buttonText: String) {
        state.update { it.copy(lastLinkClicked = link) }

        when (link) {
            MenuLinkItem.FormationTracker -> {
                channel.send(Route(MenuDestination.FormationTracker))
                menuAnalytics.menuItemPressed(buttonText)
            }

            MenuLinkItem.Products -> {
                // Opened with no product code, unlike the product deeplinks, which pass one.
                channel.send(Route(MenuDestination.CalsaNexDestination.WithArgs()))
                menuAnalytics.menuItemClicked(buttonText)
            }

            MenuLinkItem.CalmeLio -> {
                channel.send(
                    Route(
                        MenuDestination.ProductDetailsDestination.WithArgs(
                            TAX_SERVICES,
                            TAX_SERVICES_TEXT,
                        ),
                    ),
                )
                menuAnalytics.menuItemTriggered(buttonText)
            }

            MenuLinkItem.AccountSettings -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.account())),
                    buttonText = buttonText,
                )
            }

            MenuLinkItem.PaymentMethods -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.paymentMethods())),
                    buttonText = buttonText,
                )
            }

            MenuLinkItem.BusinessProfile -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.businessProfile(businessEntityUuid))),
                    buttonText = buttonText,
                )
            }

            MenuLinkItem.ConnectedAccounts -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.connectedAccounts(businessEntityUuid))),
                    buttonText = buttonText,
                )
            }

            MenuLinkItem.OrderHistory -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.orderHistory(businessEntityUuid))),
                    buttonText = buttonText,
                )
            }

            MenuLinkItem.Subscriptions -> {
                openMenuLink(
                    link = Uri.parse(environment.withPath(WebPaths.subscriptions(businessEntityUuid))),
                    buttonText = buttonText,
                )
            }

            // `isDismissed()` is read before `dismiss()`, so analytics receives true only on the
            // first open. Removing with `-` drops every WhatsNew entry from `newLinks`.
            MenuLinkItem.WhatsNew -> {
                menuAnalytics.menuItemToggled(buttonText, !whatsNewRepository.isDismissed())
                whatsNewRepository.dismiss()
                state.update {
                    it.copy(newLinks = it.newLinks - listOf(MenuLinkItem.WhatsNew))
                }
                channel.send(Route(MenuDestination.WhatsNew))
            }

            MenuLinkItem.Licenses -> {
                menuAnalytics.menuItemSelected(buttonText)
                channel.send(ShowLicenses)
            }
        }
    }

    /**
     * Loading items are skipped. Error and success both make the same analytics call, and neither
     * one changes state here.
     */
    private fun logout(context: Context) {
        viewModelScope.launch {
            resourceFlow { sessionManager.restore(context) }.collect { result ->
                when (result) {
                    is Resource.Loading -> return@collect

                    is Resource.Error -> {
                        menuAnalytics.menuOpened()
                    }

                    is Resource.Success -> {
                        menuAnalytics.menuOpened()
                    }
                }
            }
        }
    }

    /**
     * Supplies `businessEntityUuid`, which the business-specific web paths in
     * `handleMenuItemClick` need.
     */
    @AssistedFactory
    interface Factory {
        fun create(businessEntityUuid: String): MenuViewModel
    }

    companion object {
        private const val TAX_SERVICES = "tax-services"
        private const val TAX_SERVICES_TEXT = "Tax Services"
    }

    /**
     * Branches that call suspending code launch a coroutine in `viewModelScope`; the others run
     * synchronously on the caller's thread.
     */
    override fun processEvent(event: MenuViewListItem) {
        when (event) {
            is MenuViewListItemClicked -> viewModelScope.launch {
                handleMenuItemClick(event.item, event.linkText)
            }

            is LogoutButtonClicked -> {
                // Both analytics calls run before the confirmation flag is set to true.
                menuAnalytics.logoutPressed(event.buttonText, style = event.style)
                menuAnalytics.logoutConfirmationShown()
                setMenuVisible(true)
            }

            ScreenViewed -> {
                menuAnalytics.menuClosed()
            }

            is PrivacyPolicyLinkClicked -> viewModelScope.launch {
                val url = Uri.parse(environment.withPath(WebPaths.privacyPolicy()))
                trackAndOpenLink(url, event.linkText)
            }

            is LogoutConfirmationCanceled -> {
                menuAnalytics.cancelPressed(event.buttonText, style = event.style)
            }

            is LogoutConfirmationConfirmed -> {
                menuAnalytics.logoutButtonPressed(event.buttonText, event.style)
                logout(event.context)
            }

            LogoutConfirmationDismissed -> {
                setMenuVisible(false)
            }

            is GetHelpClicked -> {
                menuAnalytics.getHelpPressed(event.style)
                // A coroutine is launched because `send` can suspend.
                viewModelScope.launch { channel.send(Route(MenuDestination.GetHelp)) }
            }

            is ShowPlaidLink -> {
                setConnectedAccount(event.unitAccountId, event.counterpartyId, event.redirectUrl)
            }

            is PlaidSuccess -> {
                onAccountSelected(event.counterpartyId)
            }

            is PlaidExit -> {
                clearAccountSelection()
            }

            ObserveDeeplinks -> viewModelScope.launch {
                // A new signal collector, in place of the running one, starts only when the first
                // emission is non-null. An empty flow or a null signal starts none.
                deeplinkSignaler.signals.firstOrNull()?.let { handleDeeplinkSignals() }
            }

            // Resets the repository's signal; the running collector keeps going.
            ClearDeeplinkSignal -> deeplinkSignaler.reset()

            is ShowCheckDeposit -> {
                // The event's `redirectUrl` is expanded with `environment.withPath` before it is
                // stored, so the later `Redirect` uses the expanded URL.
                switchToUnitAccount(
                    unitAccountId = event.unitAccountId,
                    customerToken = event.customerToken,
                    redirectUrl = environment.withPath(event.redirectUrl),
                )
            }

            is CheckDepositClosed -> {
                when (event.depositResult) {
                    is CheckDepositSuccess -> {
                        // This must run before `clearDialogs()`, which nulls `checkDepositData`.
                        // After that the redirect URL would be gone.
                        state.value.checkDepositData?.let {
                            channel.trySend(Redirect(it.redirectUrl))
                        }
                    }

                    is CheckDepositFailed -> {
                        // `trySend` is used because this branch runs outside a coroutine.
                        channel.trySend(ShowErrorBanner(event.depositResult.error))
                    }

                    // A null result sends nothing; the deposit data is still cleared below.
                    null -> {}
                }
                clearDialogs()
            }
        }
    }
}
