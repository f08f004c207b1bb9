/*
 * Embeds the card web component in a frame layout and builds its attribute string from the card id
 * and settings. It handles two inputs: direct web messages, through CardViewListener, and SDK-wide
 * shared events. Init inflates the layout, applies screen protection, loads the component and may
 * start wallet provisioning. It then attaches the web view and collects shared events on a
 * main-thread scope that is cancelled on detach. Changing cardId or additionalSettings reloads the
 * component only when the rebuilt params differ. Menu, refresh and sensitive-data requests are
 * sent as JavaScript dispatch calls.
 */
package co.ralsanix.un_components.core.ui.components.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.events.CardEvent
import extensions.applyScreenProtection
import resources.LayoutIds
import resources.ResourceIds
import app.settings.model.CardComponentState
import app.settings.ui.CardMenuView
import co.ralsanix.un_components.common.models.UNCardMenuAction
import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.models.UNRequestRefresh
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.services.UNAddToWalletService
import co.ralsanix.un_components.core.ui.bottomSheet.UNBottomSheetFlowManager
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.google.gson.Gson
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sdk.init.SdkFacade
import co.ralsanix.un_components.core.services.getService
import co.ralsanix.un_components.core.services.getWallet
import co.ralsanix.un_components.core.services.provision
import sdk.init.getConfigService
import sdk.init.getTracking
import sdk.init.getNetwork
import sdk.network.getGson
import co.ralsanix.un_components.core.ui.bottomSheet.handleAutoEvent
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.initializationSettings

@SuppressLint("ViewConstructor")
internal class UNCardView(
    context: Context,
    cardId: String,
    additionalSettings: CardComponentState,
    theme: String?,
    language: String?,
    private val callbacks: ((CardEvent) -> Unit)?
) : CardMenuView(context), CardViewListener {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("UNCardComponent"))
    private val sdk: SdkFacade = SdkFacade.getInstance()
    /**
     * Created during construction, before init runs, so setupWebComponent and the container can
     * use it.
     */
    private var webComponent: UNWebComponent = UNWebComponent(context)
    private val gson: Gson = sdk.getNetwork().getGson()

    override var cardId: String = cardId
        set(value) {
            field = value
            // The setter runs only on later assignments, not at construction. Nothing reloads
            // while currentComponentData is null. For example, changing the id from "1" to "2"
            // changes the card-id line and reloads, while reassigning "1" produces an equal string
            // and does nothing.
            val params = buildParams(value, additionalSettings)
            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(it.copy(params = params))
                }
            }
        }

    override var additionalSettings: CardComponentState = additionalSettings
        set(value) {
            field = value
            // The reload keeps theme, language and the other component data, and replaces only
            // params.
            val params = buildParams(cardId, value)
            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(it.copy(params = params))
                }
            }
        }

    init {
        // Inflation must come first because the card container looked up below belongs to this
        // layout.
        LayoutInflater.from(context).inflate(LayoutIds.cardView, this, true)
        applyScreenProtection(this)
        setupWebComponent(theme, language)
        findViewById<FrameLayout>(ResourceIds.cardContainer).addView(webComponent)
        setupObservers()
    }

    private fun handleSharedEvent(sharedEvent: SharedEvent) {
        // Card events are not filtered by cardId here. They are forwarded only when the payload
        // parses to a non-null card, and keys other than these three are ignored.
        when (sharedEvent.key) {
            "unitCardActivated" -> {
                gson.fromJson(sharedEvent.data, UNCard::class.java)?.let {
                    callbacks?.invoke(CardEvent.CardActivated(it))
                }
            }
            "unitCardStatusChanged" -> {
                gson.fromJson(sharedEvent.data, UNCard::class.java)?.let {
                    callbacks?.invoke(CardEvent.CardStatusChanged(it))
                }
            }
            "unitRequestRefresh" -> {
                handleRefreshRequest(sharedEvent.data)
            }
        }
    }

    private fun setupWebComponent(theme: String?, language: String?) {
        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.CARD.value,
            listener = WeakReference(this),
            params = buildParams(cardId, additionalSettings),
            theme = theme,
            language = language,
            presentationMode = PresentationMode.DEFAULT
        )
        webComponent.loadComponent(componentData)

        // Handle push provisioning if wallet is available
        if (UNAddToWalletService.getService().getWallet() != null) {
            val componentSettings = sdk.getConfigService().initializationSettings.value
            val envIsProduction = componentSettings?.environment == UNComponentsEnvironment.Production

            if (envIsProduction && additionalSettings.enablePushProvisioning) {
                UNAddToWalletService.getService().provision(cardId)
            }
        }
    }

    private fun setupObservers() {
        scope.launch {
            // Events are handled on the main dispatcher. handleSharedEvent does not suspend, so
            // each event is handled fully before the next.
            sdk.getTracking().sharedEvents.collectLatest { event ->
                handleSharedEvent(event)
            }
        }
    }

    override fun onLoadResponse(loadResponse: Result<UNCard>) {
        // The Result from CardViewListener is passed through unchanged.
        callbacks?.invoke(CardEvent.CardLoad(loadResponse))
    }

    override fun onRenderingRequest(message: UNRenderingRequestDataFromEvent) {
        val flowManager = UNBottomSheetFlowManager.getInstance()
        // Uses this view's context to show the bottom-sheet flow for the web component's request.
        flowManager.handleAutoEvent(context, UNBottomSheetRequestConfig.AutoEvent(message))
    }

    override fun hideSensitiveData() {
        webComponent.evaluateJs("dispatchRequestHideSensitiveData('${UNWebComponentName.CARD.value}')")
    }

    override fun showSensitiveData() {
        webComponent.evaluateJs("dispatchRequestShowSensitiveData('${UNWebComponentName.CARD.value}')")
    }

    private fun buildParams(cardId: String, additionalSettings: CardComponentState): String {
        // A null menuItems list leaves an empty line. Items with values a and b give
        // menu-items="a,b".
        val menuItemsParam = additionalSettings.menuItems?.let { menuItems ->
            "menu-items=\"${menuItems.map { it.value }.joinToString(",")}\""
        } ?: ""

        // The raw string keeps its line breaks and indentation, and the setters compare it by
        // exact string equality. A null learnMoreUrl or fee is rendered as the text null.
        return """
        card-id="$cardId"
        $menuItemsParam
        enable-mobile-wallet="${additionalSettings.enablePushProvisioning}"
        hide-actions-menu-button="${additionalSettings.hideActionsMenuButton}"
        hide-card-title="${additionalSettings.hideCardTitle}"
        hide-sensitive-data-button="${additionalSettings.hideSensitiveDataButton}"
        learn-more-url="${additionalSettings.learnMoreUrl}"
        fee="${additionalSettings.fee}"
        """
    }

    private fun handleRefreshRequest(dataString: String) {
        // The refresh is forwarded only when the card component is listed in dependencies and
        // resourceId equals the current cardId.
        val refreshRequest = gson.fromJson(dataString, UNRequestRefresh::class.java)
        if (refreshRequest.dependencies.contains(UNWebComponentName.CARD.value) &&
            refreshRequest.resourceId == cardId
        ) {
            // toJson encodes the raw data as a quoted, escaped JSON string literal, so the script
            // receives a string rather than an object.
            webComponent.evaluateJs("dispatchRefreshEvent(${gson.toJson(dataString)})")
        }
    }

    override fun openAction(action: UNCardMenuAction) {
        // The action is inserted through its toString into a single-quoted script literal.
        webComponent.evaluateJs("dispatchRequestCardAction('$action')")
    }

    override fun openActionsMenu() {
        webComponent.evaluateJs("dispatchOpenActionsMenu('${UNWebComponentName.CARD.value}')")
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the shared-event collector started in setupObservers. Nothing restarts
        // it if the view is attached again.
        scope.cancel()
        super.onDetachedFromWindow()
    }
}
