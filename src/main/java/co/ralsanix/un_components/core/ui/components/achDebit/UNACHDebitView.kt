/*
 * Shows the ACH debit web component inside an inflated layout. It sends the component an attribute
 * string built from accountId and PlaidLinkSettings, plus a script that relays unitRequestRefresh
 * and unitPaymentCreated page events to the SDK. Messages from the page are decoded by the default
 * methods of UNWebACHDebitComponentListener and arrive here as onLoad, onPaymentCreated and the
 * other overrides, which forward them to callbacks as PaymentStageEvent values. For Plaid, the
 * page first reports a link token, which is stored, and then requests Plaid; the view then
 * launches the shared launcher and sends a successful result back into the page. The presentation
 * mode is chosen on attach from the parent's height.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNPlaidLinkToken
import co.ralsanix.un_components.core.models.UNWeakDependency
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import app.device.ClassPresenceChecker
import app.events.PaymentStageEvent
import ids.LayoutIds
import ids.ResourceIds
import java.lang.ref.WeakReference
import app.settings.model.PlaidLinkSettings
import org.json.JSONObject
import screen.applyScreenProtection
import sdk.init.SdkFacade
import app.ui.settings.PlaidLinkBaseBuilder
import app.settings.ui.AccountLimitsView
import sdk.init.instance

@SuppressLint("ViewConstructor")
class UNACHDebitView(
    context: Context,
    accountId: String? = null,
    additionalSettings: PlaidLinkSettings = PlaidLinkBaseBuilder(),
    theme: String? = null,
    language: String? = null,
    private val callbacks: ((PaymentStageEvent) -> Unit)? = null
) : AccountLimitsView(context),
    UNWebACHDebitComponentListener {
    override var accountId: String? = accountId
        set(value) {
            field = value

            val componentParams = buildAchDebitParams(value, additionalSettings)
            // Component data is replaced only when the rebuilt attribute string differs, so
            // setting the same account id again does not reload the component.
            if (webComponent.currentComponentData?.params != componentParams) {
                val currentWebComponentData = webComponent.currentComponentData
                    ?: return
                val newData = currentWebComponentData.copy(
                    params = componentParams
                )
                webComponent.setComponentData(newData)
            }
        }

    override var additionalSettings: PlaidLinkSettings = additionalSettings
        set(value) {
            field = value
            // additionalSettings here reads the property, which already holds the new value
            // assigned just above.
            val componentParams = buildAchDebitParams(accountId, additionalSettings)
            if (webComponent.currentComponentData?.params != componentParams) {
                val currentWebComponentData = webComponent.currentComponentData
                    ?: return
                val newData = currentWebComponentData.copy(
                    params = componentParams
                )
                webComponent.setComponentData(newData)
            }
        }

    private var webComponentData: UNWebComponentData? = null
    private var presentationMode: PresentationMode = PresentationMode.INHERIT
    /**
     * Stays null until the page sends unitPlaidLinkTokenCreated; onPlaidRequested does nothing
     * until then.
     */
    private var tokenConfiguration: LinkTokenConfiguration? = null

    private val plaidHandler = SdkFacade.instance.storage

    /**
     * Internal so that the hosting fragment can keep a reference to it.
     */
    internal var webComponent: UNWebComponent = UNWebComponent(context)

    /**
     * Property initializers run in declaration order, so accountId, additionalSettings,
     * plaidHandler and webComponent are already set when this block calls loadWebComponent.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.achDebitLayout, this, true)

        applyScreenProtection(this)
        loadWebComponent(theme, language)
        val bracket = findViewById<FrameLayout>(ResourceIds.container)
        // The web component goes into the container FrameLayout of the inflated layout.
        bracket.addView(webComponent)
    }

    // Attributes passed to the ACH debit web component
    private fun buildAchDebitParams(accountId: String?, additionalSettings: PlaidLinkSettings): String {
        // Each optional attribute becomes an empty string when its value is null, so it drops out
        // of the list; for example, account id 123 gives account-id=123 with no quotes.
        val accountIdParam: String = if (accountId == null) { "" } else { "account-id=$accountId" }
        val feeParam: String = if (additionalSettings.fee == null) { "" } else { "fee=${additionalSettings.fee}" }
        val plaidAccountFilters: String = if (additionalSettings.plaidAccountFilters == null) {
            ""
        } else {
            "plaid-account-filters=${additionalSettings.plaidAccountFilters!!.joinToString(",") {
                it.type
            }}"
        }
        val plaidLinkCustomizationName: String = if (additionalSettings.plaidLinkCustomizationName == null) {
            ""
        } else { "plaid-link-customization-name=${additionalSettings.plaidLinkCustomizationName}" }

        // Attributes are separated by whitespace and newlines. The boolean flags, style and
        // same-day are always present and quoted, while the optional ones may be empty lines.
        return """
        $accountIdParam
        is-auto-focus="${additionalSettings.isAutoFocus}"
        initial-stage-back-button="${additionalSettings.initialStageBackButton}"
        final-stage-done-button="${additionalSettings.finalStageDoneButton}"
        $plaidAccountFilters
        $plaidLinkCustomizationName
        style="height: 100%"
        $feeParam
        same-day="${additionalSettings.sameDay}"
        
      """
    }

    /**
     * A parent height of WRAP_CONTENT selects DEFAULT and wraps this view. Any other height, such
     * as MATCH_PARENT or a fixed pixel value, selects INHERIT and fills the parent.
     */
    private fun setPresentationModeIfNeeded(params: ViewGroup.LayoutParams?) {
        if (params == null) { return }
        when (params.height) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                presentationMode = PresentationMode.DEFAULT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else -> {
                presentationMode = PresentationMode.INHERIT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // This changes the same data object that loadWebComponent passed to setComponentData; it
        // does not call setComponentData again.
        webComponentData?.presentationMode = presentationMode
    }

    // Plaid
    private fun openPlaid(tokenConfiguration: LinkTokenConfiguration) {
        // The callback is set just before launching, so the fragment's result lambda forwards the
        // Plaid result into this view.
        plaidHandler.callback = ::onPlaidResult
        // If no launcher was registered, for example because Plaid was absent when the fragment
        // was created, this call does nothing.
        plaidHandler.launcher?.launch(tokenConfiguration)
    }

    private fun onPlaidResult(result: LinkResult) {
        when (result) {
            is LinkSuccess -> {
                // Values are passed as quoted JS string literals
                webComponent.evaluateScript(
                    "dispatchPlaidEvent(${JSONObject.quote(result.publicToken)}, ${JSONObject.quote(result.metadata.metadataJson.toString())})"
                )
            }
            is LinkExit ->
                println(
                    "error: ${result.error} metadata: ${result.metadata}"
                )
        }
    }

    private fun loadWebComponent(theme: String?, language: String?) {
        // At this point presentationMode is still INHERIT, because onAttachedToWindow has not run
        // yet.
        val componentParams = buildAchDebitParams(accountId, additionalSettings)

        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.ACH_DEBIT.value,
            listener = WeakReference(this),
            params = componentParams,
            theme = theme,
            language = language,
            presentationMode = presentationMode,

            nativeScript =
            """
    
    window.addEventListener("unitRequestRefresh", (e) => {
        if (e.detail.fromSDK) { return }
        postMessageToSDK({ type: "unitBus", action: "unitRequestRefresh", details:  { data: JSON.stringify(e.detail) }})
    });
    
   
  window.addEventListener("unitPaymentCreated", (e) => {
      const response = e.detail;
      response.then((data) => {
          postMessageToSDK({
              type: "unit",
              action: "unitPaymentCreated",
              details: { data: JSON.stringify(data.data) }
          });
      }).catch((e) => {
          console.log(e);
      });
  });


"""
        )
        // Kept so that setPresentationModeIfNeeded can update the presentation mode later.
        webComponentData = componentData
        webComponent.setComponentData(componentData)
    }

    override fun onLoad(loadResponse: Result<Any>) {
        // When callbacks is null, this event and all the others below are dropped.
        callbacks?.invoke(PaymentStageEvent.StageLoad(loadResponse))
    }

    override fun onFinalStageDone() {
        callbacks?.invoke(PaymentStageEvent.StageFinalDone)
    }

    override fun onInitialStageBack() {
        callbacks?.invoke(PaymentStageEvent.StageInitialBack)
    }

    override fun onPaymentCreated(data: UNPayment) {
        callbacks?.invoke(PaymentStageEvent.StagePaymentCreated(data))
    }

    override fun onPlaidLinkTokenCreated(linkTokenData: UNPlaidLinkToken) {
        if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
            // Each new token replaces the previous configuration, so a later request opens Plaid
            // with the latest token.
            tokenConfiguration = linkTokenConfiguration {
                this.setToken(linkTokenData.attributes.linkToken)
            }
        }
    }

    override fun onPlaidRequested() {
        if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
            // A request that arrives before any token has been reported is ignored.
            tokenConfiguration?.let {
                openPlaid(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        // The parent's layout params are read before super.onAttachedToWindow runs.
        val view = parent as? View
        val params = view?.layoutParams

        setPresentationModeIfNeeded(params)
        super.onAttachedToWindow()
    }
}
