/*
 * Shows the ACH credit web component inside a FrameLayout and connects it to Plaid Link and the
 * host's callbacks. init inflates the layout, builds UNWebComponentData from an attribute string
 * and an injected script, and loads it. Messages from the page arrive through the listener
 * methods. A link-token message stores a LinkTokenConfiguration, and a later external-SDK request
 * launches Plaid through the shared storage launcher; a successful Plaid result is then sent back
 * into the page. The other events become PaymentFlowEvent callbacks, and attaching to a window
 * picks a presentation mode from the parent's height.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.settings.ui.AccountSummaryView
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNPlaidLinkToken
import co.ralsanix.un_components.core.models.UNWeakDependency
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import app.ui.settings.PlaidLinkPropsBuilder
import app.device.ClassPresenceChecker
import app.events.PaymentFlowEvent
import java.lang.ref.WeakReference
import res.LayoutIds
import res.ResourceIds
import screen.applyScreenProtection
import sdk.init.SdkFacade
import app.settings.model.PlaidLinkState
import sdk.init.instance

@SuppressLint("ViewConstructor")
class UNACHCreditView(context: Context, accountId: String? = null, additionalSettings: PlaidLinkState = PlaidLinkPropsBuilder(), theme: String? = null, language: String? = null, private val callbacks: ((PaymentFlowEvent) -> Unit)? = null) : AccountSummaryView(context), UNWebACHCreditComponentListener {
  /**
   * The initializer assignment skips this setter, so the first load comes from init. Later changes
   * rebuild the params string and reload only when it differs from the loaded one.
   */
  override var accountId: String? = accountId
    set(value) {
      field = value
      val componentParams = getACHCreditParams(field, additionalSettings)
      if (webComponent.currentComponentData?.params != componentParams) {
        // When no component data has been loaded yet, the setter returns after storing the field
        // and loads nothing.
        webComponent.loadComponent(webComponent.currentComponentData?.copy(params = componentParams) ?: return)
      }
    }

  override var additionalSettings: PlaidLinkState = additionalSettings
    set(value) {
      field = value
      val componentParams = getACHCreditParams(accountId, field)
      if (webComponent.currentComponentData?.params != componentParams) {
        webComponent.loadComponent(webComponent.currentComponentData?.copy(params = componentParams) ?: return)
      }
    }

  private var componentData: UNWebComponentData? = null
  /**
   * Stays null until a link-token message arrives, and until then onRequestExternalSdk does
   * nothing.
   */
  private var linkTokenConfiguration: LinkTokenConfiguration? = null
  private val plaidLauncher = SdkFacade.instance.storage

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this and
   * presentationMode already exist when init calls loadWebComponent.
   */
  internal var webComponent = UNWebComponent(context)

  private var presentationMode = PresentationMode.INHERIT

  init {
    // Passing attachToRoot = true puts the inflated layout under this view, which lets
    // findViewById below find the container.
    LayoutInflater.from(context).inflate(LayoutIds.achCreditView, this, true)
    applyScreenProtection(this)
    loadWebComponent(theme, language)
      this.findViewById<FrameLayout>(ResourceIds.webComponentContainer).addView(this.webComponent)
  }

  /**
   * Absent values become empty lines in the raw string, and the setters compare the whole string
   * exactly. For example, accountId "42", fee 5 and filter types checking and savings give
   * account-id=42, fee=5.0 and plaid-account-filters=checking,savings. The boolean settings are
   * always written, in quotes.
   */
  private fun getACHCreditParams(accountId: String?, additionalSettings: PlaidLinkState): String {
    val componentAccountId = accountId?.let { "account-id=$accountId" } ?: ""
    val componentFee = additionalSettings.fee?.let { "fee=${it.toDouble()}" } ?: ""
    val plaidAccountFiltersParam = additionalSettings.plaidAccountFilters?.let {
      "plaid-account-filters=${it.joinToString(separator = ",") { value -> value.type }}"
    } ?: ""
    val plaidLinkCustomizationName = additionalSettings.plaidLinkCustomizationName?.let { "plaid-link-customization-name=$it" } ?: ""
    return """
        $componentAccountId
        is-auto-focus="${additionalSettings.isAutoFocus}"
        initial-stage-back-button="${additionalSettings.initialStageBackButton}"
        final-stage-done-button="${additionalSettings.finalStageDoneButton}"
        with-plaid="${additionalSettings.withPlaid}"
        $plaidAccountFiltersParam
        $plaidLinkCustomizationName
        style="height: 100%"
        $componentFee
        same-day="${additionalSettings.sameDay}"
      """
  }


  /**
   * A WRAP_CONTENT parent height selects DEFAULT and makes this view wrap; any other height
   * selects INHERIT and match-parent. Only componentData is updated here, and the component is not
   * reloaded.
   */
  private fun setPresentationModeIfNeeded(params: ViewGroup.LayoutParams?) {
    if (params == null) return

    if (params.height == LayoutParams.WRAP_CONTENT) {
      presentationMode = PresentationMode.DEFAULT
      layoutParams.height = LayoutParams.WRAP_CONTENT
    } else {
      presentationMode = PresentationMode.INHERIT
      layoutParams.height = LayoutParams.MATCH_PARENT
    }

    componentData?.presentationMode = presentationMode
  }

  private fun onPlaidResult(result: LinkResult) {
    when (result) {
      is LinkSuccess -> {
        // Both values are escaped so that they fit inside the single-quoted arguments of the
        // page's dispatchPlaidEvent call.
        webComponent.evaluateScript(
          "dispatchPlaidEvent('${escapeJsString(result.publicToken)}', '${escapeJsString(result.metadata.metadataJson)}')",
        )
      }

      is LinkExit -> {
        // An exit from Plaid is only logged, and nothing is sent to the page or to the callbacks.
        println("error: ${result.error} metadata: ${result.metadata}")
      }
    }
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal
  private fun escapeJsString(value: String?): String =
    value.toString()
      .replace("\\", "\\\\")
      .replace("'", "\\'")
      .replace("\n", "\\n")
      .replace("\r", "\\r")
      .replace("\u2028", "\\u2028")
      .replace("\u2029", "\\u2029")

  private fun openPlaid(linkTokenConfiguration: LinkTokenConfiguration) {
    // The callback is set on the shared storage before launching, so the launcher registered by
    // the fragment sends its result to onPlaidResult. A null launcher launches nothing.
    plaidLauncher.resultCallback = ::onPlaidResult

    plaidLauncher.launcher?.launch(linkTokenConfiguration)
  }

  private fun loadWebComponent(theme: String?, language: String?) {

    // The listener is held through a WeakReference. The script skips refresh events marked
    // fromSDK, so the SDK's own refreshes are not echoed back. It waits for the payment-created
    // promise and posts its data.data, logging any rejection.
    componentData = UNWebComponentData(
      componentName = UNWebComponentName.ACH_CREDIT.value, listener = WeakReference(this),
      params = getACHCreditParams(accountId, additionalSettings),
      theme = theme,
      language = language,
      presentationMode = presentationMode,
      nativeScript = """
    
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

""",
    )
    webComponent.loadComponent(componentData ?: return)
  }

  /**
   * Each listener method wraps its input in a PaymentFlowEvent, and all events are dropped when
   * callbacks is null.
   */
  override fun onLoad(loadResponse: Result<Any>) {
    callbacks?.invoke(PaymentFlowEvent.FlowLoad(loadResponse))
  }

  override fun onFinalStageDoneButtonClicked() {
    callbacks?.invoke(PaymentFlowEvent.FlowFinalDone)
  }

  override fun onInitialStageBackButtonClicked() {
    callbacks?.invoke(PaymentFlowEvent.FlowInitialBack)
  }

  override fun onPaymentCreated(data: UNPayment) {
    callbacks?.invoke(PaymentFlowEvent.FlowPaymentCreated(data))
  }

  override fun unitPlaidLinkTokenCreated(linkTokenData: UNPlaidLinkToken) {
    // The token is stored only when the Plaid classes are present, because linkTokenConfiguration
    // belongs to that library.
    if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
      linkTokenConfiguration = com.pelleza.link.linkTokenConfiguration {
        token = linkTokenData.attributes.linkToken
      }
    }
  }

  override fun onRequestExternalSdk() {
    if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
      linkTokenConfiguration?.let { openPlaid(it) }
    }
  }

  override fun onAttachedToWindow() {
    // A parent that is missing or not a View gives null, and the presentation mode is then left as
    // it is.
    val params = (parent as? View)?.layoutParams
    setPresentationModeIfNeeded(params)
    super.onAttachedToWindow()
  }
}
