/*
 * Drives one app-wide bottom sheet. Requests arrive through requestRendering and its aliases and
 * are dispatched on the main thread by config type. They end either as native content shown at
 * once or as a slot page whose sheet is built only once the page reports it is ready. The weak
 * context, creator, content and last slot request are shared state. finishFlow wipes all of it,
 * and it runs when the sheet is cancelled or when the service emits on its finishFlow.
 */
package co.ralsanix.un_components.core.ui.bottomSheet

import android.content.Context
import android.util.Log
import extensions.runOnMainThread
import co.ralsanix.un_components.core.models.BottomSheetContentType
import co.ralsanix.un_components.core.models.UNBottomSheetComponentConfig
import co.ralsanix.un_components.core.models.UNBottomSheetRequestConfig
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetServiceContract
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetCreator.BottomSheetCreator
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetCreator.UNBottomSheetCreator
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponent.UNBottomSheetNativeComponent
import co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetSlotComponent.UNBottomSheetSlotComponent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.init.SdkFacade
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.finishFlow
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.nativePlaceFlow

class UNBottomSheetFlowManager {
    
    /**
     * Held weakly so the singleton does not keep an activity alive; it is set only when empty and
     * emptied again by finishFlow.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)
    /**
     * Background scope for collecting service flows and resetting the service; UI work is switched
     * to Main from here.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private var bottomSheetService: UNBottomSheetServiceContract = SdkFacade.getInstance().bottomSheetService

    /**
     * The sheet currently in use, replaced on every createBottomSheet; null before the first sheet
     * is built.
     */
    private var creator: BottomSheetCreator? = null

    /**
     * Only showSlotComponent sets this, so handleAutoEvent's duplicate check compares against the
     * last slot request, never a native one.
     */
    private var renderingRequestData: UNRenderingRequestDataFromEvent? = null
    /**
     * The slot path fills this first and reads it back in onSlotPageLoaded, once the page is
     * ready.
     */
    private var contentView: BottomSheetContent? = null

    companion object {
        private val instance = UNBottomSheetFlowManager()
        fun getInstance() = instance
    }

    /**
     * Observers start with the single instance, so finish signals are handled from the first use
     * of getInstance.
     */
    init {
        setupObservers()
    }

    internal fun requestRendering(context: Context, requestConfiguration: UNBottomSheetRequestConfig) {
        // A context already held wins: a request from another context reuses the old one until
        // finishFlow clears the reference.
        if (contextRef.get() == null) {
            contextRef = WeakReference(context)
        }
        
        contextRef.get()?.let {
            it.runOnMainThread {
                // Auto events may become native or slot content, defined requests only native
                // content; any other subtype is only logged.
                when (requestConfiguration) {
                    is UNBottomSheetRequestConfig.AutoEvent -> handleAutoEvent(it, requestConfiguration)
                    is UNBottomSheetRequestConfig.Defined -> handleDefined(it, requestConfiguration)
                    else -> { Log.d("bottomSheet", "Unexpected configuration") }
                }
            }
        }
    }

    // The forms the components open a sheet by.

    internal fun show(context: Context, config: UNBottomSheetRequestConfig) = requestRendering(context, config)

    internal fun startFlow(context: Context, config: UNBottomSheetRequestConfig) = requestRendering(context, config)

    internal fun showAutoEvent(context: Context, config: UNBottomSheetRequestConfig) = requestRendering(context, config)

    private fun setupObservers() {
        scope.launch {
            // Each emission tears the sheet down on the main thread; collectLatest drops a
            // teardown still pending when a newer signal arrives.
            bottomSheetService.finishFlow.collectLatest {
                withContext(Dispatchers.Main) { finishFlow() }
            }
        }
    }

    private fun handleAutoEvent(context: Context, requestConfiguration: UNBottomSheetRequestConfig.AutoEvent) {
        val rawConfig = requestConfiguration.componentConfiguration
        
        // Same component as the one already rendered: nothing to do
        if (rawConfig.nativeComponent == renderingRequestData?.nativeComponent) {
            return
        }
                
        // A null result means the raw event maps to no native component, so it is rendered as a
        // slot page instead.
        val config = BottomSheetConfigFactory.createComponentConfig(rawConfig)
        
        if (config != null) {
            showNativeComponent(context, config)
        } else {
            showSlotComponent(context, rawConfig)
        }
    }

    private fun handleDefined(context: Context, configuration: UNBottomSheetRequestConfig.Defined) {
        // Only NativeComponent is handled; any other content type leaves the current sheet
        // untouched.
        when (configuration.componentConfiguration.type) {
            BottomSheetContentType.NativeComponent -> {
                showNativeComponent(context, configuration.componentConfiguration)
            }
            else -> {}
        }
    }

    private fun showNativeComponent(context: Context, componentConfig: UNBottomSheetComponentConfig) {
        dismissCurrentSheet()
        contentView = UNBottomSheetNativeComponent(context, componentConfig)
        // A Modal place gets the full screen height and any other place the partial height; the
        // Float is truncated to Int for the creator.
        val partialHeight = when (componentConfig.nativePlace) {
            UNNativePlace.Modal -> BottomSheetConfigFactory.getFullScreenHeight(context)
            else -> BottomSheetConfigFactory.getPartialScreenHeight(context)
        }

        createBottomSheet(partialHeight.toInt(), contentView)
        this.creator?.expand(partialHeight.toInt())
    }

    private fun showSlotComponent(context: Context, requestRenderingEventData: UNRenderingRequestDataFromEvent) {
        // No sheet is built here; SlotComponentListener.onReady later builds it through
        // onSlotPageLoaded.
        dismissCurrentSheet()
        contextRef.get()?.runOnMainThread {
            renderingRequestData = requestRenderingEventData
            // SlotComponentListener is an object, a static singleton, so this weak reference to it
            // stays valid.
            contentView = UNBottomSheetSlotComponent(context, requestRenderingEventData, WeakReference(SlotComponentListener))
        }
    }

    private fun createBottomSheet(height: Int, contentView: BottomSheetContent?) {
        contextRef.get()?.runOnMainThread {
            // A fresh creator every time; cancelling the sheet runs the full finishFlow teardown.
            creator = UNBottomSheetCreator(contextRef, onCancel = {
                finishFlow()
            })
            // With null content, the creator is made but nothing is shown.
            contentView?.let {
                creator?.show(height, it)
            }
        }
    }

    /**
     * Routes slot page callbacks to the singleton, because the slot component holds this listener
     * only weakly.
     */
    object SlotComponentListener: BottomSheetListener {

        override fun onReady() {
            getInstance().onSlotPageLoaded()
        }

        override fun onHeightChanged(pxHeight: Float) {
            getInstance().onSlotPageSizeChanged(pxHeight)
        }
    }

    private fun onSlotPageLoaded() {
        contextRef.get()?.let { context ->
            val height = BottomSheetConfigFactory.resolveContentHeight(
                context = context,
                nativePlace = bottomSheetService.nativePlaceFlow.value
            )
            
            context.runOnMainThread { createBottomSheet(height, contentView) }
        }
    }
    private fun onSlotPageSizeChanged(componentHeight: Float) {
        contextRef.get()?.let { context ->
            val height = BottomSheetConfigFactory.resolveContentHeight(
                context = context,
                nativePlace = bottomSheetService.nativePlaceFlow.value,
                componentHeight = componentHeight
            )

            context.runOnMainThread { creator?.expand(height) }
        }
    }

    /**
     * Clearing contextRef lets the next requestRendering adopt its own context, and the service
     * reset runs off the main thread.
     */
    private fun finishFlow() {
        dismissCurrentSheet()
        scope.launch { bottomSheetService.resetBottomSheet() }
        renderingRequestData = null
        contentView = null
        contextRef.clear()
    }

    private fun dismissCurrentSheet() {
        // With no creator yet this does nothing; the creator reference itself is kept until the
        // next createBottomSheet.
        creator?.dismiss()
    }
}
