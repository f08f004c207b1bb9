/*
 * Android view that hosts the check-deposit web component and turns its messages into DepositEvent
 * callbacks. During construction it inflates its layout, applies screen protection, loads the
 * component and adds it to the container. The component holds this view as its listener through a
 * weak reference. Messages pass through CheckDepositListener.onMessageReceived into the overrides
 * at the end, and each wraps its argument in a DepositEvent for callbacks, if one was given.
 * Setting accountId or additionalSettings later reloads the component only when the rebuilt params
 * differ from those it last loaded.
 */
package app.checkdeposit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.context.applyScreenProtection
import app.context.requestCameraPermission
import app.events.DepositEvent
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.settings.model.StageButtonsState
import app.ui.settings.StagePropsBuilder
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.checkDeposit.UNCheckDeposit
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import java.lang.ref.WeakReference
import app.settings.ui.OwnerAccountView

@SuppressLint("ViewConstructor")
internal class CheckDepositWebView(
    context: Context,
    accountId: String,
    additionalSettings: StageButtonsState = StagePropsBuilder(),
    theme: String? = null,
    language: String? = null,
    private val callbacks: ((DepositEvent) -> Unit)? = null
) : OwnerAccountView(context), CheckDepositListener {

    /**
     * Passed to requestCameraPermission with the context before the component is first loaded.
     */
    private val componentViewId = 101

    private var webComponent: UNWebComponent = UNWebComponent(context)

    override var accountId: String = accountId
        set(value) {
            field = value
            // The setter runs only on later assignments, not for the constructor value. Params are
            // compared as whole strings. With no loaded component data, the let below skips the
            // reload.
            var currentParams = buildParams(value, additionalSettings)

            if (webComponent.currentComponentData?.params != currentParams) {
                webComponent.currentComponentData?.let {
                    // copy keeps the component name, listener, theme, language, script and
                    // presentation mode, and replaces only params.
                    webComponent.load(it.copy(
                        params = currentParams
                    ))
                }
            }
        }

    override var additionalSettings: StageButtonsState = additionalSettings
        set(value) {
            field = value
            var currentParams = buildParams(accountId, value)

            if (webComponent.currentComponentData?.params != currentParams) {
                webComponent.currentComponentData?.let {
                    webComponent.load(it.copy(
                        params = currentParams
                    ))
                }
            }
        }

    /**
     * Runs after the property initializers above, so loadComponent sees webComponent, accountId
     * and additionalSettings already set. Inflation must come first so that CONTAINER can be
     * found.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.CHECK_DEPOSIT, this, true)
        applyScreenProtection(this)
        loadComponent(theme, language)
        findViewById<FrameLayout>(ResourceIds.CONTAINER).addView(webComponent)
    }

    /**
     * Builds the attribute text given to the component, and the setters compare it as a string.
     * For example, account "A1", fee 2 and both buttons true yield account-id="A1", fee=2.0,
     * initial-stage-back-button="true", and final-stage-done-button="true" on separate lines. A
     * null fee leaves that line blank.
     */
    private fun buildParams(
        accountId: String,
        additionalSettings: StageButtonsState
    ) = """
          account-id="$accountId"
          ${additionalSettings.fee?.toDouble()?.let { "fee=${it}" } ?: ""}
          initial-stage-back-button="${additionalSettings.initialStageBackButton}",
          final-stage-done-button="${additionalSettings.finalStageDoneButton}",
        """

    /**
     * nativeScript listens for the two window events whose detail is a promise. On resolution it
     * posts data.data as JSON under the same action name, and onMessageReceived later parses that
     * into UNCheckDeposit. Rejections are only logged to the console.
     */
    private fun loadComponent(theme: String?, language: String?) {
        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.CHECK_DEPOSIT.value,
            listener = WeakReference(this),
            params = buildParams(accountId, additionalSettings),
            theme = theme,
            language = language,
            nativeScript = """
    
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

        requestCameraPermission(context, componentViewId)

        webComponent.load(componentData)
    }

    override fun onInitialStageBack() {
        callbacks?.invoke(DepositEvent.OnInitialStageBackButtonClicked)
    }

    /**
     * A single unitOnLoad message may call this twice, first with success and then with failure.
     */
    override fun onLoadResponse(loadResponse: Result<UNAccount>) {
        callbacks?.invoke(DepositEvent.OnLoad(loadResponse))
    }

    override fun onFinalStageDone() {
        callbacks?.invoke(DepositEvent.OnFinalStageDoneButtonClicked)
    }

    override fun onRestartRequest(checkData: UNCheckDeposit) {
        callbacks?.invoke(DepositEvent.OnRestartRequest(checkData))
    }

    override fun onDepositCreated(checkData: UNCheckDeposit) {
        callbacks?.invoke(DepositEvent.OnDepositCreated(checkData))
    }
}
