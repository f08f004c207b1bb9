/*
 * Hosts a slot web component inside a bottom sheet. On creation it tells the shared bottom sheet
 * service the scroll mode and native place, then adds and loads the web component on the main
 * thread. The loaded page gets a script that forwards three window events to the SDK. When the
 * page reports it has finished loading, the view serialises the rendering request into the page,
 * sets a height for modal and over-full-screen places, and tells the listener it is ready.
 * Rendering requests coming back from the page open a new auto event through the flow manager.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetSlotComponent

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import extensions.applyScreenProtection
import extensions.dpToSp
import extensions.openInCustomTab
import extensions.runOnMainThread
import app.device.WebViewHeightScript
import co.ralsanix.un_components.common.models.account.UNAccountAction
import co.ralsanix.un_components.core.models.LinkData
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetServiceContract
import co.ralsanix.un_components.core.ui.bottomSheet.BottomSheetContent
import co.ralsanix.un_components.core.ui.bottomSheet.BottomSheetListener
import co.ralsanix.un_components.core.ui.bottomSheet.UNBottomSheetFlowManager
import co.ralsanix.un_components.core.ui.bottomSheet.getModalHeight
import co.ralsanix.un_components.core.ui.bottomSheet.getOverFullScreenHeight
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import sdk.init.SdkFacade
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.init.getNetwork
import sdk.network.getGson
import sdk.init.getBottomSheetService

/**
 * The view needs the request data and a listener, so it has no standard View constructors. The
 * lint suppression covers this.
 */
@SuppressLint("ViewConstructor")
class UNBottomSheetSlotComponent(
    context: Context,
    private val renderingRequestData: UNRenderingRequestDataFromEvent,
    private val slotEventsDelegate: WeakReference<BottomSheetListener>?
) :FrameLayout(context), BottomSheetSlotComponent, BottomSheetContent {


    var webComponent: UNWebComponent = UNWebComponent(context)
    /**
     * Coroutines on this scope emit to the shared service. The scroll state emits switch to the
     * Main dispatcher, while the native place emit stays on Default.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val service: UNBottomSheetServiceContract = SdkFacade.getInstance().getBottomSheetService();

    /**
     * The two emits run in separate coroutines on different dispatchers, so the order in which the
     * service receives them is not fixed.
     */
    init {
        applyScreenProtection(this)
        setScrollState()
        setNativePlace();
        // addView and loading the web content touch the view tree, so they are posted to the main
        // thread.
        context.runOnMainThread {
            addView(webComponent)

            // This view is passed as the listener, so the web component's page, height and link
            // callbacks arrive in the overrides below. In the script, refresh events marked
            // fromSDK are not posted back, which avoids echoing the SDK's own events. Every
            // forwarded event sends its detail as a JSON string in details.data.
            val webComponentData = UNWebComponentData(
                componentName = UNWebComponentName.SLOT.value,
                listener = WeakReference(this),
                nativeScript = """
  
    window.addEventListener("unitRequestRefresh", (e) => {
        if (e.detail.fromSDK) { return }
        postMessageToSDK({ type: "unitBus", action: "unitRequestRefresh", details:  { data: JSON.stringify(e.detail) }})
    });
    
  
  
    window.addEventListener("unitActivityFiltersChanged", (e) => {
        postMessageToSDK({ type: "unitBus", action: "unitActivityFiltersChanged", details: { data: JSON.stringify(e.detail) }})
    });
    
  
  
    window.addEventListener("unitRequestCloseFlow", (e) => {
        // 200 milliseconds delay to allow the unitRequestRefresh event to be received and executed before the bottom sheet closes
        setTimeout(() => {
            postMessageToSDK({ type: "unitBus", action: "unitRequestCloseFlow", details: { data: JSON.stringify(e.detail) }});
        }, 200);
    });
    
  
""",
                presentationMode = PresentationMode.COVER_INJECTED_HEIGHT,
            )
            webComponent.loadData(webComponentData)
        }
    }

    /**
     * The whole request object is turned into JSON and escaped before it is evaluated as a
     * dispatchRenderingEvent call.
     */
    private fun sendRenderingDataToWeb() {
        val json: String = SdkFacade.getInstance()
            .getNetwork()
            .getGson()
            .toJson(renderingRequestData)
        val wrappedScript = wrapRenderingEventScript(json)
        webComponent.evaluateScript(wrappedScript)
    }

    /**
     * getHeight returns dp. After conversion, toInt truncates the result, so 1625.7 is sent as
     * 1625.
     */
    private fun applyHeight(getHeight: (Context) -> Float) {
        val heightDp = getHeight(context)
        val height = context.dpToSp(heightDp)
        webComponent.evaluateScript(WebViewHeightScript.buildHeightScript(height.toInt()))
    }

    private fun setNativePlace() {
        coroutineScope.launch {
            val nativePlace = renderingRequestData.nativePlace
            service.emitNativePlace(nativePlace);
        }
    }

    /**
     * The scroll state is Default only when nativeComponent does not contain the account list
     * action value and the place is not Modal. A Modal place, or any list component, always gets
     * ScrollInWebView.
     */
    private fun setScrollState() {
        val nativeComponent = renderingRequestData.nativeComponent
        val nativePlace = renderingRequestData.nativePlace
        if (!nativeComponent.contains(UNAccountAction.List.value) && nativePlace != UNNativePlace.Modal) {
            coroutineScope.launch(Dispatchers.Main) {
                service.emitScrollState(UNBottomSheetScrollState.Default);
            }
        } else {
            coroutineScope.launch(Dispatchers.Main) {
                service.emitScrollState(UNBottomSheetScrollState.ScrollInWebView);
            }
        }
    }


    /**
     * The parameter shadows the field and carries the new request from the page, not this view's
     * own request.
     */
    override fun onRenderingRequest(renderingRequestData: UNRenderingRequestDataFromEvent) {
        UNBottomSheetFlowManager.getInstance().showAutoEvent(
            context,
            UNBottomSheetRequestConfig.AutoEvent(renderingRequestData)
        )
    }

    /**
     * The data is sent first and the height second, and the listener is told onReady last. Places
     * other than Modal and OverFullScreen get no height script.
     */
    override fun onPageFinished() {
        sendRenderingDataToWeb()
        when (renderingRequestData.nativePlace) {
            UNNativePlace.Modal -> applyHeight(::getModalHeight)
            UNNativePlace.OverFullScreen -> applyHeight(::getOverFullScreenHeight)
            else -> {}
        }
        slotEventsDelegate?.get()?.onReady()
    }

    /**
     * If there is no delegate, or its reference has been cleared, the height is dropped.
     */
    override fun onHeightChanged(height: Float) { slotEventsDelegate?.get()?.onHeightChanged(height) }

    override fun onOpenLink(linkData: LinkData) { context.openInCustomTab(linkData.href) }

    /**
     * The web component is removed on the main thread when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        context.runOnMainThread {
            removeView(webComponent)
        }

        super.onDetachedFromWindow()
    }

}
