/*
 * Embeds the wire payment web component and relays its events to a PaymentEvent callback.
 * Construction inflates the layout, applies screen protection, loads the component with attributes
 * built from the account id and stage settings, and adds it to its container. Later setter calls
 * rebuild the attributes and reload only when they change. On attach, the parent's height picks
 * the presentation mode.
 */
package co.ralsanix.un_components.core.ui.components.wirePayment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.settings.ui.AccountDetailsView
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import app.events.PaymentEvent
import java.lang.ref.WeakReference
import resources.R
import screen.applyScreenProtection
import app.settings.model.StageFormState

@SuppressLint("ViewConstructor")
class WirePaymentView(
    context: Context,
    accountId: String?,
    additionalSettings: StageFormState,
    theme: String?,
    language: String?,
    private val callbacks: ((PaymentEvent) -> Unit)?
) : AccountDetailsView(context), UNWebWirePaymentComponentListener {
    /**
     * Added to the container in init and given this view as a weakly held listener.
     */
    private val webComponent = UNWebComponent(context)
    private var presentationMode: PresentationMode = PresentationMode.INHERIT
    /**
     * This is the same object passed to load, kept so setPresentationModeIfNeeded can change its
     * mode afterwards.
     */
    private var componentData: UNWebComponentData? = null

    override var accountId: String? = accountId
        set(value) {
            field = value
            // The current value of the other property is used, so both attributes stay in step.
            val params = buildParams(value, additionalSettings)
            // Reload only when the rendered attributes actually change
            if (webComponent.currentComponentData?.params != params) {
                // Before the first load there is no current data, so nothing reloads, but the new
                // value is still kept in the field.
                webComponent.currentComponentData?.let {
                    webComponent.load(it.copy(params = params))
                }
            }
        }

    override var additionalSettings: StageFormState = additionalSettings
        set(value) {
            field = value
            val params = buildParams(accountId, value)
            // Reload only when the rendered attributes actually change
            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.load(it.copy(params = params))
                }
            }
        }

    /**
     * The property initializers above run before this block, so loadWebComponent sees accountId
     * and additionalSettings. Inflating must come before findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.wire_payment_view, this, true)
        applyScreenProtection(this)
        loadWebComponent(theme, language)
        findViewById<FrameLayout>(R.id.wire_payment_container).addView(webComponent)
    }

    private fun buildParams(
        accountId: String?,
        settings: StageFormState
    ): String {
        // A missing account id or fee leaves an empty line in place of the attribute. For example,
        // account "42" and fee 2 give account-id=42 and fee=2.0, followed by the three flags and
        // the full-height style.
        val accountIdAttr = accountId?.let { "account-id=$it" } ?: ""
        val fee = settings.fee?.toDouble()?.let { "fee=$it" } ?: ""
        return """
        $accountIdAttr
        $fee
        is-auto-focus="${settings.isAutoFocus}"
        initial-stage-back-button="${settings.initialStageBackButton}"
        final-stage-done-button="${settings.finalStageDoneButton}"
        style="height: 100%"
      """
    }

    private fun loadWebComponent(theme: String?, language: String?) {
        webComponent.load(
            UNWebComponentData(
                componentName = UNWebComponentName.WIRE_PAYMENT.value,
                listener = WeakReference(this),
                params = buildParams(accountId, additionalSettings),
                theme = theme,
                language = language,
                nativeScript = "\n    \n" +
                    "    window.addEventListener(\"unitRequestRefresh\", (e) => {\n" +
                    "        if (e.detail.fromSDK) { return }\n" +
                    "        postMessageToSDK({ type: \"unitBus\", action: \"unitRequestRefresh\", details:  { data: JSON.stringify(e.detail) }})\n" +
                    "    });\n" +
                    "    \n" +
                    "    \n" +
                    "  window.addEventListener(\"unitPaymentCreated\", (e) => {\n" +
                    "      const response = e.detail;\n" +
                    "      response.then((data) => {\n" +
                    "          postMessageToSDK({\n" +
                    "              type: \"unit\",\n" +
                    "              action: \"unitPaymentCreated\",\n" +
                    "              details: { data: JSON.stringify(data.data) }\n" +
                    "          });\n" +
                    "      }).catch((e) => {\n" +
                    "          console.log(e);\n" +
                    "      });\n" +
                    "  });\n" +
                    "\n" +
                    "\n",
                presentationMode = presentationMode,
            ).also { componentData = it }
        )
    }

    private fun setPresentationModeIfNeeded(params: ViewGroup.LayoutParams?) {
        params?.let {
            // A wrap-content parent gets DEFAULT mode and this view also wraps its content. Any
            // other height, fixed sizes included, gets INHERIT and fills the parent.
            if (it.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                this.presentationMode = PresentationMode.DEFAULT
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                this.presentationMode = PresentationMode.INHERIT
                this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Changes the already loaded data object in place; no reload is issued here.
            componentData?.presentationMode = presentationMode
        }
    }

    override fun onLoaded(loadResponse: Result<List<UNAccount>>) {
        // When callbacks is null, every event is dropped.
        callbacks?.invoke(PaymentEvent.OnLoad(loadResponse))
    }

    override fun onFinalStageDone() {
        callbacks?.invoke(PaymentEvent.OnFinalStageDoneButtonClicked)
    }

    override fun onInitialStageBackButtonClicked() {
        callbacks?.invoke(PaymentEvent.OnInitialStageBackButtonClicked)
    }

    override fun onPaymentCreated(data: UNPayment) {
        callbacks?.invoke(PaymentEvent.OnPaymentCreated(data))
    }

    override fun onAttachedToWindow() {
        val parent = parent
        val parentView = parent as? View
        // Runs before super. A parent that is not a View, or has no layout params, leaves the mode
        // as it was.
        setPresentationModeIfNeeded(parentView?.layoutParams)
        super.onAttachedToWindow()
    }
}
