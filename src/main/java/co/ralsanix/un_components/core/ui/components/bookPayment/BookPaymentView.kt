/*
 * Shows the book payment web component inside a native view and turns its messages into
 * PaymentCreationEvent callbacks. Construction inflates the layout, builds an HTML attribute
 * string from the account, counterparty and stage settings, loads the component and places it in
 * the layout's container. Each of the four overridden property setters rebuilds that string and
 * reloads the component with a copy of the current data when the string differs. The presentation
 * mode follows the parent's height: a wrap-content parent gives DEFAULT and a wrapping height, and
 * anything else gives INHERIT and a matching height.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.applyScreenProtection
import app.events.PaymentCreationEvent
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.settings.model.CustomerStageState
import app.settings.ui.CounterPartyView
import app.ui.settings.CustomerStagePropsBuilder
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class BookPaymentView(
    context: Context,
    accountId: String? = null,
    counterPartyAccountId: String? = null,
    counterPartyName: String? = null,
    additionalSettings: CustomerStageState = CustomerStagePropsBuilder(),
    theme: String? = null,
    language: String? = null,
    private val callbacks: ((PaymentCreationEvent) -> Unit)? = null
) : CounterPartyView(context), UNWebBookPaymentComponentListener {
    /**
     * Rebuilds params from the new value and the other three current properties. The reload
     * happens only once the web component has component data, and it uses a copy that changes
     * params while keeping theme, language, listener and script. The three setters below follow
     * the same steps.
     */
    final override var accountId: String? = accountId
        set(value) {
            field = value
            val params = buildParams(
                accountId = value,
                counterPartyAccountId = counterPartyAccountId,
                counterPartyName = counterPartyName,
                isSameCustomer = additionalSettings
            )

            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(
                        it.copy(params = params)
                    )
                }
            }
        }
    final override var counterPartyAccountId: String? = counterPartyAccountId
        set(value) {
            field = value
            val params = buildParams(
                accountId = accountId,
                counterPartyAccountId = value,
                counterPartyName = counterPartyName,
                isSameCustomer = additionalSettings
            )

            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(
                        it.copy(params = params)
                    )
                }
            }
        }
    final override var counterPartyName: String? = counterPartyName
        set(value) {
            field = value
            val params = buildParams(
                accountId = accountId,
                counterPartyAccountId = counterPartyAccountId,
                counterPartyName = value,
                isSameCustomer = additionalSettings
            )

            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(
                        it.copy(params = params)
                    )
                }
            }
        }
    final override var additionalSettings: CustomerStageState = additionalSettings
        set(value) {
            field = value

            val params = buildParams(
                accountId = accountId,
                counterPartyAccountId = counterPartyAccountId,
                counterPartyName = counterPartyName,
                isSameCustomer = value
            )

            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(
                        it.copy(params = params)
                    )
                }
            }
        }

    /**
     * This is declared after the four properties, so their initializers run before it exists. That
     * is fine because initializers bypass the setters that use it.
     */
    private val webComponent: UNWebComponent = UNWebComponent(context)
    private var presentationMode: PresentationMode = PresentationMode.INHERIT
    /**
     * Holds the data last built by loadWebComponent, so that later presentation mode changes can
     * be written into it. Its null initializer runs before the init block, so the value set there
     * is not overwritten.
     */
    private var componentData: UNWebComponentData? = null

    // Builds the HTML attribute list passed to the book payment web component
    private fun buildParams(
        accountId: String?,
        counterPartyAccountId: String?,
        counterPartyName: String?,
        isSameCustomer: CustomerStageState
    ): String {
        // A null value drops the attribute entirely. Values are HTML-encoded so they cannot end
        // the quoted attribute, e.g. a name `A "B"` becomes `A &quot;B&quot;`.
        val accountIdParam =
            if (accountId == null) "" else "account-id=\"${TextUtils.htmlEncode(accountId)}\""
        val counterPartyAccountIdParam =
            if (counterPartyAccountId == null) "" else "counterparty-account-id=\"${TextUtils.htmlEncode(counterPartyAccountId)}\""
        val counterPartyNameParam =
            if (counterPartyName == null) "" else "counterparty-name=\"${TextUtils.htmlEncode(counterPartyName)}\""
        // Each missing value leaves a blank line, and the stage settings are written through their
        // string form. For accountId "42" and null counterparty values, the block starts with
        // account-id="42" followed by two blank lines. Because the layout is fixed, equal inputs
        // always give an equal string, which the setters rely on when they compare.
        return """
        $accountIdParam
        $counterPartyAccountIdParam
        $counterPartyNameParam
        is-same-customer="${isSameCustomer.isSameCustomer}"
        is-auto-focus="${isSameCustomer.isAutoFocus}"
        initial-stage-back-button="${isSameCustomer.initialStageBackButton}"
        final-stage-done-button="${isSameCustomer.finalStageDoneButton}"
        style="height: 100%"
      """
    }

    /**
     * Builds the initial component data from the current properties and from the presentationMode
     * at that moment, which is INHERIT when this is called from init.
     */
    private fun loadWebComponent(theme: String?, language: String?) {
        val params = buildParams(
            accountId,
            counterPartyAccountId,
            counterPartyName,
            isSameCustomer = additionalSettings
        )

        // The listener is held through a WeakReference, which does not by itself keep this view
        // alive. The script forwards unitRequestRefresh events unless they carry fromSDK, which
        // keeps the SDK's own refreshes from being echoed back. It also waits for the
        // unitPaymentCreated promise and posts its data.data as JSON; a rejected promise is only
        // logged.
        val builder = UNWebComponentData(
            componentName = UNWebComponentName.BOOK_PAYMENT.value,
            params = params,
            listener = WeakReference(this),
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

        componentData = builder
        webComponent.loadComponent(builder)
    }

    /**
     * Order matters here: the layout must be inflated into this view before the container can be
     * found, and the component is loaded before it is added to that container.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.bookPaymentLayout, this, true)

        applyScreenProtection(this@BookPaymentView)
        loadWebComponent(theme, language)
        findViewById<FrameLayout>(ResourceIds.webComponentContainer).addView(webComponent)
    }

    override fun onLoad(loadResponse: Result<Any>) {
        callbacks?.invoke(PaymentCreationEvent.CreationLoad(loadResponse))
    }

    /**
     * Called from onAttachedToWindow with the parent's layout params; null params change nothing.
     * The new mode is written into the stored component data rather than triggering a reload.
     */
    private fun setPresentationModeIfNeeded(layoutParams: ViewGroup.LayoutParams?) {
        layoutParams?.let { params ->

            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                presentationMode = PresentationMode.DEFAULT
                setNewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                presentationMode = PresentationMode.INHERIT
                setNewHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }

            componentData?.presentationMode = presentationMode
        }
    }

    override fun onInitialStageBack() {
        callbacks?.invoke(PaymentCreationEvent.CreationInitialBack)
    }

    override fun setLayoutParams(newParams: ViewGroup.LayoutParams?) {
        super.setLayoutParams(newParams)

        newParams?.let {
            // After super.setLayoutParams, layoutParams returns newParams, so this checks this
            // view's own new height. By contrast, onAttachedToWindow checks the parent's height.
            presentationMode = if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                PresentationMode.DEFAULT
            } else {
                PresentationMode.INHERIT
            }
            componentData?.presentationMode = presentationMode
        }

    }

    override fun onFinalStageDone() {
        callbacks?.invoke(PaymentCreationEvent.CreationFinalDone)
    }

    override fun onPaymentCreated(data: UNPayment) {
        callbacks?.invoke(PaymentCreationEvent.CreationPaymentCreated(data))
    }

    override fun onAttachedToWindow() {
        // This runs before super so the mode and height are settled first. A parent that is not a
        // View gives null and leaves both unchanged.
        val parentView = parent as? View
        setPresentationModeIfNeeded(parentView?.layoutParams)

        super.onAttachedToWindow()
    }

    private fun setNewHeight(newHeight: Int) {
        val oldHeight = layoutParams.height
        layoutParams.height = newHeight

        // Only an actual change in height requests a new layout pass.
        if (oldHeight != newHeight) {
            requestLayout()
        }
    }
}
