/*
 * Embeds a web-based check deposit view in an Android component and relays its events to callbacks
 * supplied by the caller. setComponent builds the attribute text and the injected script, loads
 * them into the single UNWebComponent child, and then stores the callbacks. The web component
 * reports back through the CheckDepositListener overrides, which pass each event to the stored
 * lambdas. Several of these overrides use the interface's own default behaviour instead.
 */
package co.ralsanix.un_components.core.ui.components.checkDeposit

import android.content.Context
import co.ralsanix.un_components.common.models.Account.UNAccountData
import co.ralsanix.un_components.common.models.UNError
import co.ralsanix.un_components.common.models.checkDeposit.UNCheckDepositData
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import d2.ContactSupportEvent
import java.lang.ref.WeakReference
import k2.BaseComponent
import l2.EntitlementService

class UNCheckDepositComponent(
    context: Context
) : BaseComponent(context), CheckDepositListener {
    private var webComponent: UNWebComponent = UNWebComponent(context)
    /**
     * Passed to ContactSupportEvent.requestPermission each time setComponent runs.
     */
    private val requestCode = 101

    /**
     * Each callback starts as an empty lambda and is replaced only by setComponent. Events that
     * arrive before then reach a no-op.
     */
    private var onDepositCreated: (UNCheckDepositData) -> Unit = {}
    private var onRestartRequest: (UNCheckDepositData) -> Unit = {}
    private var onInitialStageBackButtonClicked: () -> Unit = {}
    private var onFinalStageDoneButtonClicked: () -> Unit = {}
    private var unitOnLoad: (Result<UNAccountData>) -> Unit = {}

    init {
        addView(webComponent)
    }

    private
    /**
     * Produces the attribute text for the web element. A null fee leaves out the fee attribute.
     * Otherwise the fee is written without quotes, so 2.5 gives fee=2.5, while the booleans are
     * quoted, as in "true".
     */
    fun buildAttributes(
        accountId: String,
        fee: Double?,
        customerToken: String,
        initialStageBackButton: Boolean,
        finalStageDoneButton: Boolean,
    ): String {
        val fee =
            if (fee == null) "" else "fee=" + fee
        return """
          account-id="$accountId"
          customer-token="$customerToken"
          $fee
          initial-stage-back-button="$initialStageBackButton",
          final-stage-done-button="$finalStageDoneButton",
        """
    }

    /**
     * Uses the CheckDepositListener default rather than anything from BaseComponent.
     */
    override fun onAttach() = super<CheckDepositListener>.onAttach()

    override fun onHeightChanged(height: Float) = super<CheckDepositListener>.onHeightChanged(height)

    /**
     * Passes the deposit data parsed from the web component to the callback stored by
     * setComponent.
     */
    override fun onDepositCreated(checkData: UNCheckDepositData) =
        onDepositCreated.invoke(checkData)

    override fun onRestartRequested(checkData: UNCheckDepositData) =
        onRestartRequest.invoke(checkData)

    override fun onMessage(response: MessageResponse) = super<CheckDepositListener>.onMessage(response)

    /**
     * Forwards the load result, success or failure alike, to the onLoad callback given to
     * setComponent.
     */
    override fun onLoadResponse(loadResponse: Result<UNAccountData>) {
        unitOnLoad.invoke(loadResponse)
    }

    override fun onReady() = super<CheckDepositListener>.onReady()

    override fun unitPaymentFinalStageDoneButtonClicked() {
        if (onFinalStageDoneButtonClicked != {}) {
            onFinalStageDoneButtonClicked.invoke()
        }
    }

    override fun unitPaymentInitialStageBackButtonClicked() {
        if (onInitialStageBackButtonClicked != {}) {
            onInitialStageBackButtonClicked.invoke()
        }
    }

    /**
     * On a jailbroken device, only onLoad is called, with a failure carrying
     * UNError.JailbrokeDevice. The other callbacks keep their previous values.
     */
    fun setComponent(
        accountId: String,
        fee: Double?,
        customerToken: String,
        initialStageBackButton: Boolean,
        finalStageDoneButton: Boolean,
        theme: String?,
        language: String?,
        onDepositCreated: (UNCheckDepositData) -> Unit = {},
        onRestartRequest: (UNCheckDepositData) -> Unit = {},
        onInitialStageBackButtonClicked: () -> Unit = {},
        onFinalStageDoneButtonClicked: () -> Unit = {},
        onLoad: (Result<UNAccountData>) -> Unit = {}
    ) {
        // The component is not loaded on a jailbroken device
        if (EntitlementService.Companion.getInstance().isJailbroken()) return run { onLoad(Result.failure(UNError.JailbrokeDevice)) }
        // The listener is held through a WeakReference, so the web component does not keep this
        // view alive. The injected script listens for the created and restart-request events and
        // waits on each event's promise. It then posts the data as a JSON string to the SDK under
        // the matching action name. Rejected promises are only logged to the console.
        val data = UNWebComponentData(
            storybookName = UNWebComponentName.CHECK_DEPOSIT.value,
            listener = WeakReference(this),
            attributes = buildAttributes(
                accountId,
                fee,
                customerToken,
                initialStageBackButton,
                finalStageDoneButton,
            ),
            theme = theme,
            language = language,
            injectedJavaScript =
            """
    
     window.addEventListener("unitCheckDepositCreated", (e) => {
            const response = e.detail
              response.then((data) => {
                postMessageToSDK({ type: "unit", action: "unitCheckDepositCreated", details: { data: JSON.stringify(data.data)  }})
              }).catch((e) => {
                console.log(e)
              })
          });

    
    window.addEventListener("unitCheckDepositRestartRequest", (e) => {
            const response = e.detail
              response.then((data) => {
                postMessageToSDK({ type: "unit", action: "unitCheckDepositRestartRequest", details: { data: JSON.stringify(data.data)  }})
              }).catch((e) => {
                console.log(e)
              })
          });

""",
            presentationMode = PresentationMode.INHERIT
        )

        // The permission request is made before the component is loaded.
        ContactSupportEvent.requestPermission(context, requestCode)
        webComponent.loadComponent(data)
        // The callbacks are stored only after loadComponent has been called, replacing any set by
        // an earlier call.
        this.onDepositCreated = onDepositCreated
        this.onRestartRequest = onRestartRequest
        this.onInitialStageBackButtonClicked = onInitialStageBackButtonClicked
        this.onFinalStageDoneButtonClicked = onFinalStageDoneButtonClicked
        this.unitOnLoad = onLoad
    }

}
