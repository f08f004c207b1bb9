/*
 * Hosts a UNWebComponent that shows the account web component, with attribute text built from the
 * account id and settings. Messages from the page come back through the AccountViewListener
 * callbacks. These forward to the caller's AccountEvent callback or open a bottom sheet. SDK-wide
 * tracking events are collected on a main-thread scope to refresh or switch the account. Native
 * calls reach the page by evaluating script functions.
 */
package co.ralsanix.un_components.core.ui.components.account

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.ralsanix.un_components.R
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.account.UNAccountMenuAction
import co.ralsanix.un_components.common.models.account.getId
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.models.UNRequestRefresh
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.bottomSheet.UNBottomSheetFlowManager
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.google.gson.Gson
import app.events.AccountEvent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import screen.applyScreenProtection
import sdk.init.SdkFacade
import app.settings.model.AccountComponentState
import app.settings.ui.AccountMenuView
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
internal class UNAccountView(
    context: Context,
    accountId: String?,
    additionalSettings: AccountComponentState,
    theme: String?,
    language: String?,
    private val callbacks: ((AccountEvent) -> Unit)?,
) : AccountMenuView(context), AccountViewListener {

    /**
     * Main dispatcher, since event handling calls into the web view; cancelled when the view
     * detaches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("UNAccountComponent"))
    private val container = SdkFacade.getInstance()
    val gson: Gson = container.network.gson
    private var webComponent: UNWebComponent = UNWebComponent(context)

    /**
     * Setter: rebuilds the params and reloads only when they differ from the loaded ones; with no
     * loaded component data, the copy is null and nothing loads.
     */
    override var accountId: String? = accountId
        set(value) {
            field = value
            val params = buildParams(accountId, additionalSettings)
            if (webComponent.currentComponentData?.params != params) {
                val updatedComponentData = webComponent.currentComponentData?.copy(params = params)
                updatedComponentData?.let { webComponent.loadComponent(it) }
            }
        }

    /**
     * Same reload rule as accountId.
     */
    override var additionalSettings: AccountComponentState = additionalSettings
        set(value) {
            field = value
            val params = buildParams(accountId, additionalSettings)
            if (webComponent.currentComponentData?.params != params) {
                val updatedComponentData = webComponent.currentComponentData?.copy(params = params)
                updatedComponentData?.let { webComponent.loadComponent(it) }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.un_account_view, this, true)
        this.applyScreenProtection()
        setupWebComponent(theme, language)
        findViewById<FrameLayout>(R.id.account_bootstrap).addView(webComponent)
        setupObservers()
    }

    private fun buildParams(
        accountId: String?,
        additionalSettings: AccountComponentState
    ): String {
        // A null id leaves the attribute out instead of writing an empty value.
        val accountIdString = if (accountId == null) "" else "account-id=\"$accountId\""
        // Items whose values are x and y give menu-items="x,y"; null menuItems drops the
        // attribute.
        val menuItemsString = additionalSettings.menuItems?.let { items ->
            "menu-items=\"${items.map { it.value }.joinToString(",")}\""
        } ?: ""

        // The raw string keeps its line breaks and indentation; the setters compare against text
        // from this same function, so equal inputs give equal params.
        return """
            $accountIdString
            $menuItemsString
            hide-actions-menu-button="${additionalSettings.hideActionsMenuButton}"
            hide-selection-menu-button="${additionalSettings.hideSelectionMenuButton}"
            hide-account-status="${additionalSettings.hideAccountStatus}"
            hide-account-details="${additionalSettings.hideAccountDetails}"
            hide-account-buttons="${additionalSettings.hideAccountButtons}"
            hide-account-cta-banner="${additionalSettings.hideAccountCtaBanner}"
            show-left-to-spend="${additionalSettings.showLeftToSpend}"
            enable-fund-account-button="${additionalSettings.enableFundAccountButton}"
            enable-pay-someone-account-button="${additionalSettings.enablePaySomeoneAccountButton}"
        """
    }

    /**
     * Forwards a shared refresh only if its dependencies name the account component; the received
     * JSON is passed unchanged inside single quotes.
     */
    private fun dispatchRefresh(dataString: String?) {
        val data = gson.fromJson(dataString, UNRequestRefresh::class.java)
        if (data.dependencies.contains(UNWebComponentName.ACCOUNT.value)) {
            webComponent.evaluateScript("dispatchRefreshEvent('$dataString')")
        }
    }

    /**
     * Builds a request naming only the account component and the current id, then dispatches it
     * without the dependency check.
     */
    override fun refresh() {
        val data = UNRequestRefresh(
            "requestRefreshEvent",
            null,
            arrayOf(UNWebComponentName.ACCOUNT.value),
            accountId
        )
        val dataString = gson.toJson(data)
        webComponent.evaluateScript("dispatchRefreshEvent('$dataString')")
    }

    private fun handleSharedEvent(event: SharedEvent) {
        when (event.key) {
            "unitRequestRefresh" -> {
                dispatchRefresh(event.data)
            }

            "unitAccountChanged" -> {
                // The !! throws if the event data parses to null.
                val account = gson.fromJson(event.data, UNAccount::class.java)!!
                updateAccount(account)
            }
        }
    }

    private fun setupWebComponent(
        theme: String?,
        language: String?,
    ) {
        // The listener is held weakly. The native script passes the page's
        // unitRequestLeftToSpendDetails event on as a "unit" message with stringified details,
        // which onMessageReceived then parses.
        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.ACCOUNT.value,
            listener = WeakReference(this),
            params = buildParams(accountId, additionalSettings),
            theme = theme,
            language = language,
            nativeScript = """
    window.addEventListener("unitRequestLeftToSpendDetails", (e) => {
        const data = e.detail 
        postMessageToSDK({
            type: "unit",
            action: "unitRequestLeftToSpendDetails",
            details: { data: JSON.stringify(data) }
        });
  });
""",
            presentationMode = PresentationMode.DEFAULT,
        )
        webComponent.loadComponent(componentData)
    }

    private fun setupObservers() {
        scope.launch {
            // Collection lasts until the scope is cancelled; each tracking event goes through
            // handleSharedEvent.
            container.tracking.events.collectLatest { event ->
                handleSharedEvent(event)
            }
        }
    }

    private fun updateAccount(accountData: UNAccount) {
        // Goes through the setter, so the component reloads if the params change, and only then is
        // the caller told.
        accountId = accountData.getId()
        callbacks?.invoke(
            AccountEvent.AccountChanged(accountData)
        )
    }

    override fun onAccountsLoaded(loadResponse: Result<List<UNAccount>>) {
        // Without a given account id, the first loaded account is used
        if (accountId == null) {
            // Assignment uses the setter and reloads with the chosen id; after a failure or an
            // empty list, the id stays null.
            accountId = loadResponse.getOrNull()?.firstOrNull()?.getId()?.toString()
        }
        // The caller gets every load response, failures included.
        callbacks?.invoke(AccountEvent.AccountLoad(loadResponse))
    }

    /**
     * Each rendering request opens a bottom sheet through the flow manager singleton.
     */
    override fun onRenderingRequest(message: UNRenderingRequestDataFromEvent) {
        UNBottomSheetFlowManager.getInstance()
            .showAutoEvent(context, UNBottomSheetRequestConfig.AutoEvent(message))
    }

    override fun onLeftToSpendDetails(accountData: UNAccount) {
        callbacks?.invoke(AccountEvent.LeftToSpendRequest(accountData))
    }

    override fun onDetachedFromWindow() {
        // The scope is created once and observers start only in init, so a view that reattaches no
        // longer receives shared events.
        scope.cancel()
        super.onDetachedFromWindow()
    }

    override fun openAction(action: UNAccountMenuAction) {
        // The action is put into single-quoted script through its string form.
        webComponent.evaluateScript("dispatchRequestAccountAction('$action')")
    }

    override fun openActionsMenu() {
        webComponent.evaluateScript("dispatchOpenActionsMenu('${UNWebComponentName.ACCOUNT.value}')")
    }
}
