/*
 * A view that stacks a web card-action component under a natively inflated layout holding a
 * progress bar and a Google Pay button, and uses them for adding a card to the wallet.
 * Construction adds the views, starts collecting shared events from the tracking bus, then
 * requests the card and loads the web component. An "updateWallet" event stores the parsed wallet
 * and reloads the web page, and an already-provisioned status sets a flag on it. A button click
 * closes the web flow and publishes "startCardProvisioning", and that event hands the wallet to
 * the provisioning service.
 */
package co.ralsanix.un_components.core.ui.components.addToWallet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import extensions.runOnMainThread

import app.settings.ui.CardIdView

import co.ralsanix.un_components.common.models.card.addToWallet.UNVisaProvisionStatus
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.services.UNAddToWalletService
import co.ralsanix.un_components.core.ui.customViews.googlePayView.UNGooglePayView
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener

import com.google.gson.Gson

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import res.LayoutIds
import res.ResourceIds

import sdk.init.SdkFacade

import wallet.VisaWallet
import sdk.init.instance
import co.ralsanix.un_components.core.ui.webcomponent.getCurrentComponentData
import co.ralsanix.un_components.core.services.startProvisioning
import co.ralsanix.un_components.core.services.loadCard

@SuppressLint("ViewConstructor")
internal class UNAddToWalletComponent(context: Context, cardId: String) : CardIdView(context), WebComponentListener  {

    /**
     * Runs on the main dispatcher. Detaching cancels only its children, so the scope stays usable
     * when the view is attached again.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("UNAddToWalletComponent"))

    // region Web Component
    private val sdkFacade = SdkFacade.instance
    private val webComponent = UNWebComponent(context)
    private val gson: Gson = sdkFacade.network.gson
    /**
     * The wallet from the latest "updateWallet" event, or null until one arrives. It controls
     * whether clicks do anything and what onReady shows.
     */
    private var visaWallet: VisaWallet? = null
    /**
     * Kept so that onAttachedToWindow can tell whether event collection is still running.
     */
    private var observerJob: Job? = null

    // Reloads the web component with the new card id whenever it changes
    override var cardId: String = cardId
        set(value) {
            field = value
            // Holds the params built from the new id, not the previous ones.
            val oldParams = buildComponentParams(value)

            // The safe calls skip the reload when no component data has been loaded yet. The
            // reload also happens only when the text differs.
            if (webComponent.getCurrentComponentData()?.params != oldParams) {
                webComponent.getCurrentComponentData()?.copy(params = oldParams)?.let { webComponent.loadData(it) }
            }
        }

    // region Views
    private lateinit var progressBar: ProgressBar
    private lateinit var addToWalletButton: UNGooglePayView
    // endregion

    init {
        // setupViews must run first because setupListeners uses the lateinit button. Observers
        // start before initWebComponent requests the card.
        setupViews()
        setupObservers()
        initWebComponent()
    }

    private fun closeFlow() {
        webComponent.evaluateJs("dispatchCloseFlow()")
    }

    /**
     * The raw string keeps its line breaks and indentation. The cardId setter compares against
     * this exact text, so both uses must build it through this method.
     */
    private fun buildComponentParams(cardId: String) =
        """
        card-id="$cardId"
        action=AddToWallet
        """

    private fun handleSharedEvent(sharedEvent: SharedEvent) {
        when (sharedEvent.key) {
            "updateWallet" -> {
                visaWallet = gson.fromJson(sharedEvent.data, VisaWallet::class.java)

                visaWallet?.status?.let { status ->
                    webComponent.getCurrentComponentData()?.also { currentComponentData ->
                        if (status == UNVisaProvisionStatus.AlreadyProvisioned) {
                            // Only AlreadyProvisioned sets this flag. Any other non-null status
                            // reloads the page with its existing config.
                            currentComponentData.windowUnitMobileSDKConfigParams =  mapOf("isCardInWallet" to "true")
                        }

                        webComponent.loadData(currentComponentData)
                    }
                }
            }

            "startCardProvisioning" -> {
                val wallet: VisaWallet? = gson.fromJson(sharedEvent.data, VisaWallet::class.java)

                // The !! throws if the event data parses to null.
                UNAddToWalletService.instance.startProvisioning(wallet!!)
            }
        }
    }

    private fun initWebComponent() {
        // The self-assignment runs the setter. It reloads only if component data exists and its
        // params differ.
        cardId = cardId

        getWallet()

        // The native script forwards the page's unitRequestCloseFlow DOM events to the SDK as
        // unitBus messages.
        val data = UNWebComponentData(
            componentName = UNWebComponentName.CARD_ACTION.value,
            listener = WeakReference(this),
            params = buildComponentParams(this.cardId),
            nativeScript = """
    
    window.addEventListener("unitRequestCloseFlow", (e) => {
        postMessageToSDK({ type: "unitBus", action: "unitRequestCloseFlow", details: { data: JSON.stringify(e.detail) }})
    });
    
""",
            presentationMode = PresentationMode.COVER_INJECTED_HEIGHT
        )

        webComponent.loadData(data)
    }

    private fun setupListeners() {
        addToWalletButton.setOnClickCallback {
            // Clicks do nothing until a wallet has been received.
            visaWallet?.also { wallet ->
                closeFlow()

                scope.launch {
                    sdkFacade.tracking.send(SharedEvent("startCardProvisioning", gson.toJson(wallet)))
                }
            }
        }
    }

    private fun setupObservers() {
        observerJob = scope.launch {
            sdkFacade.tracking.events().collectLatest { sharedEvent -> handleSharedEvent(sharedEvent) }
        }
    }

    private fun setupViews() {
        addView(webComponent)

        // The view is inflated with no parent and added after the web component, so it sits above
        // it.
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.addToWalletView, null)

        progressBar = view.findViewById(ResourceIds.progressBar)
        addToWalletButton = view.findViewById(ResourceIds.addToWalletButton)

        context.runOnMainThread {
            // The web component stays hidden until onReady decides to show it.
            webComponent.visibility = View.INVISIBLE
        }

        setupListeners()

        addView(view)
    }

    // region Network

    private fun getWallet() {
        UNAddToWalletService.instance.loadCard(this.cardId)
    }

    // endregion Network

    // region Life Cycle

    override fun onPageFinished() {
        super.onPageFinished()
    }

    override fun onHeightChanged(height: Float) {
        super.onHeightChanged(height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarts collection when there is no job or the previous one was cancelled on detach.
        if (observerJob?.isActive != true) {
            setupObservers()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels the event collection and any pending publish launched from a click.
        scope.coroutineContext.cancelChildren()
    }

    // endregion Lifecycle
    // endregion Web Component

    // region Web Component Listener

    override fun onReady() {
        context.runOnMainThread {
            // Both AlreadyProvisioned and ReadyToProvision show the page, but only
            // ReadyToProvision shows the button. Any other status on a known wallet closes the
            // flow. A null wallet leaves the progress bar showing.
            if (visaWallet?.status == UNVisaProvisionStatus.AlreadyProvisioned || visaWallet?.status == UNVisaProvisionStatus.ReadyToProvision) {
                progressBar.visibility = View.INVISIBLE
                webComponent.visibility = View.VISIBLE

                if (visaWallet?.status == UNVisaProvisionStatus.ReadyToProvision) {
                    addToWalletButton.visibility = View.VISIBLE
                }
            } else if (visaWallet != null) {
                closeFlow()
            }
        }
    }

    /**
     * Messages from the page are ignored here.
     */
    override fun onMessageReceived(message: MessageResponse) {}

    // endregion Web Component Listener
}
