/*
 * Shows the account activity list as an embedded web component and links it to the SDK's shared
 * event stream. Construction inflates the layout, loads the component with attributes built from
 * the account id and settings, and adds it to the container. It then collects shared events on the
 * main thread until the view detaches. Refresh and filter-change events are forwarded into the
 * page as script calls, load results go to the callbacks, and rendering requests open a
 * bottom-sheet flow.
 */
package co.ralsanix.un_components.core.ui.components.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.settings.ui.AccountActionsView
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.models.UNRequestRefresh
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.bottomSheet.UNBottomSheetFlowManager
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import app.events.LoadEvent
import extensions.applyScreenProtection
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.ActivityOnLoadResponse
import res.LayoutIds
import res.ResourceIds
import sdk.init.SdkFacade
import app.settings.model.ActivityComponentState
import sdk.init.get

@SuppressLint("ViewConstructor")
class UNActivityView(
    context: Context,
    accountId: String?,
    additionalSettings: ActivityComponentState,
    theme: String?,
    language: String?,
    private val callbacks: ((LoadEvent) -> Unit)?
) : AccountActionsView(context), UNActivityListener {

    /**
     * Cancelled in onDetachedFromWindow, which ends the event collection started in
     * setupObservers.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("UNActivityComponent"))
    private val container = SdkFacade.get()
    private var webComponent: UNWebComponent = UNWebComponent(context)
    private val gson = container.network.gson

    // Reloads the web component only when the rendered params actually change
    override var accountId: String? = accountId
        set(value) {
            field = value
            val params = buildComponentParams(value, additionalSettings)
            if (webComponent.currentComponentData?.params != params) {
                // With no component loaded yet there is nothing to copy, so the change is only
                // stored.
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(it.copy(params = params))
                }
            }
        }

    override var additionalSettings: ActivityComponentState = additionalSettings
        set(value) {
            field = value
            val params = buildComponentParams(accountId, value)
            if (webComponent.currentComponentData?.params != params) {
                webComponent.currentComponentData?.let {
                    webComponent.loadComponent(it.copy(params = params))
                }
            }
        }

    /**
     * This block sits after the property declarations, so accountId and additionalSettings already
     * hold their constructor values when webComponentSetup reads them.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.activityView, this, true)
        applyScreenProtection()
        webComponentSetup(theme, language)
        findViewById<FrameLayout>(ResourceIds.activityContainer).addView(webComponent)
        setupObservers()
    }

    /**
     * Builds the attribute text placed on the web element; an absent optional value leaves a blank
     * line instead of an attribute. For example, account id 42, no query filter and 20 per page
     * give account-id="42", the three hide flags, a blank line, pagination-type,
     * transactions-per-page="20" and the fixed full-height style. The setters compare this exact
     * text, whitespace included, to decide whether to reload.
     */
    private fun buildComponentParams(
        accountId: String?,
        additionalSettings: ActivityComponentState
    ): String {
        var transactionsPerPage = ""
        val filterId = if (accountId == null) "" else "account-id=\"$accountId\""

        val fltr = additionalSettings.queryFilter?.let {
            "query-filter=\"$it\""
        } ?: ""

        additionalSettings.transactionsPerPage?.toInt()?.let {
            transactionsPerPage = "transactions-per-page=\"$it\""
        }

        return """
            $filterId
            hide-back-to-top="${additionalSettings.hideBackToTop}"
            hide-filter-button="${additionalSettings.hideFilterButton}"
            hide-title="${additionalSettings.hideTitle}"
            $fltr
            pagination-type="${additionalSettings.paginationType.value}"
            $transactionsPerPage
            style="height: 100%"
        """
    }

    /**
     * Only refresh events whose dependencies name the activity component reach the page, and the
     * original JSON text is passed on unchanged.
     */
    private fun dispatchRefresh(dataString: String?) {
        val data = gson.fromJson(dataString, UNRequestRefresh::class.java)

        if (data.dependencies.contains(UNWebComponentName.ACTIVITY.value)) {
            webComponent.executeScript("dispatchRefreshEvent(${jsString(dataString)})")
        }
    }

    private fun handleEvent(event: SharedEvent) {
        when (event.key) {
            "unitRequestRefresh" -> {
                dispatchRefresh(event.data)
            }

            "unitActivityFiltersChanged" -> {
                // The event data is decoded as a JSON string first, then re-encoded as a script
                // literal.
                val data = gson.fromJson(event.data, String::class.java)
                webComponent.executeScript("dispatchActivityFilterChangedEvent(${jsString(data)})")
            }
        }
    }

    /**
     * Encodes the text as a JSON string literal so that quotes and backslashes can sit inside the
     * script call.
     */
    private fun jsString(value: String?): String = gson.toJson(value.toString())

    private fun webComponentSetup(theme: String?, language: String?) {
        // The listener is held weakly, so the component does not keep this view alive.
        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.ACTIVITY.value,
            listener = WeakReference(this),
            params = buildComponentParams(
                accountId = accountId,
                additionalSettings = additionalSettings
            ),
            theme = theme,
            language = language,
            presentationMode = PresentationMode.INHERIT,
        )

        webComponent.loadComponent(componentData)
    }

    private fun setupObservers() {
        scope.launch {
            // handleEvent does not suspend, so each event is handled in full before the next one.
            container.tracking.events.collectLatest { sharedEvent ->
                handleEvent(sharedEvent)
            }
        }
    }

    override fun onLoadResponse(loadResponse: Result<ActivityOnLoadResponse>) {
        callbacks?.invoke(LoadEvent.LoadResult(loadResponse))
    }

    override fun onRenderingRequest(message: UNRenderingRequestDataFromEvent) {
        // Each request opens a bottom-sheet flow in this view's context, with the event passed as
        // an automatic config.
        UNBottomSheetFlowManager.getInstance().startFlow(
            context = context,
            config = UNBottomSheetRequestConfig.AutoEvent(message)
        )
    }

    override fun onDetachedFromWindow() {
        scope.cancel()
        super.onDetachedFromWindow()
    }


    override fun refresh() {
        // Sends a refresh naming only the activity component and this account straight to the
        // page, without the dependency check used for shared events.
        val refreshEvent = UNRequestRefresh(
            "requestRefreshEvent",
            null,
            arrayOf(UNWebComponentName.ACTIVITY.value),
            accountId
        )
        val refreshEventString = gson.toJson(refreshEvent)
        webComponent.executeScript("dispatchRefreshEvent(${jsString(refreshEventString)})")
    }
}
