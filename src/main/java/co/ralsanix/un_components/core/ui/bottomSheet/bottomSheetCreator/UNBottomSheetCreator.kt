/*
 * Builds and runs a Material BottomSheetDialog that hosts a view passed in by the caller. The show
 * method creates the dialog once and wires its cancel paths to onCancel. It then inflates the
 * bottom sheet layout, places the content according to the bottom sheet service's current scroll
 * state and native place, and shows the dialog. The expand method later resizes the sheet after a
 * delay. The dismiss method tears the dialog down so the next show builds a new one. The context
 * is held weakly, so each step does nothing once it has been cleared.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetCreator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.context.applyScreenProtection
import app.context.runOnMainThread
import app.sdk.SdkManagerHolder
import co.ralsanix.un_components.common.models.UNSnapshotProtectionStrategy
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.ui.bottomSheet.BottomSheetContent
import co.ralsanix.un_components.core.ui.bottomSheet.getFullScreenHeight
import co.ralsanix.un_components.core.ui.bottomSheet.getPartialScreenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import res.LayoutIds
import res.ResourceIds
import sdk.init.SdkFacade
import java.lang.ref.WeakReference
import app.sdkmanager.getSecuritySettings
import security.getSnapshotProtectionStrategy
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.scrollStateFlow
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.nativePlaceFlow

/**
 * Every method reads contextRef afresh and skips its work when the reference is cleared. onCancel
 * is invoked on back press, on a touch outside the sheet and on a tap of the close icon.
 */
internal class UNBottomSheetCreator(
    private val contextRef: WeakReference<Context>,
    private val onCancel: () -> Unit,
) : BottomSheetCreator {
    /**
     * Non-null only between a show that found a context and the next dismiss; show does nothing
     * while it is set.
     */
    private var dialog: BottomSheetDialog? = null
    private val appContainer = SdkFacade.getInstance()
    /**
     * The service's scroll state and native place are read through .value at the moment content is
     * placed, so later changes don't move content that is already placed.
     */
    private val bottomSheetService = appContainer.bottomSheetService


    /**
     * Detaches contentView from its current parent first, because Android rejects adding a view
     * that still has one; this clears every child of that parent. Any scroll state other than the
     * two handled leaves the content unplaced.
     */
    private fun placeContent(
        rootContainer: RelativeLayout,
        contentView: View,
    ) {
        (contentView.parent as ViewGroup?)?.removeAllViews()
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            )

        contextRef.get()?.let { context ->
            when (bottomSheetService.scrollStateFlow.value) {
                UNBottomSheetScrollState.ScrollInWebView -> {
                    addContentScrollInWebView(rootContainer, contentView, layoutParams, context)
                }
                UNBottomSheetScrollState.Default -> {
                    addContentWithDefaultScroll(rootContainer, contentView, context)
                }
                else -> Unit
            }
        }
    }

    /**
     * For OverFullScreen and Modal the scroll view gets a fixed pixel height taken from the screen
     * metrics. Otherwise it is added with RelativeLayout's default wrap-content params and sizes
     * to its content.
     */
    private fun addContentWithDefaultScroll(rootContainer: RelativeLayout, contentView: View, context: Context) {
        val scrollView = NestedScrollView(context)
        when (bottomSheetService.nativePlaceFlow.value) {
            UNNativePlace.OverFullScreen -> addContentWithCalculatedHeight(
                scrollView,
                rootContainer,
                contentView,
                getFullScreenHeight(context).toInt(),
            )
            UNNativePlace.Modal -> addContentWithCalculatedHeight(
                scrollView,
                rootContainer,
                contentView,
                getPartialScreenHeight(context).toInt(),
            )

            else -> {
                rootContainer.addView(scrollView, 0)
                scrollView.addView(contentView)
            }
        }
    }

    /**
     * No scroll view is added here, so any scrolling is left to the content itself. Nested
     * scrolling is enabled on the wrapper, and screen protection is applied to it.
     */
    private fun addContentScrollInWebView(
        rootContainer: RelativeLayout,
        contentView: View,
        layoutParams: RelativeLayout.LayoutParams,
        context: Context
    ) {
        // Container with nested scrolling enabled for the content
        val contentContainer = FrameLayout(context)
        contentContainer.applyScreenProtection()
        contentContainer.isNestedScrollingEnabled = true
        context.runOnMainThread {
            // Index 0 puts the wrapper ahead of any children the inflated layout already holds in
            // rootContainer.
            rootContainer.addView(contentContainer, 0, layoutParams)
            contentContainer.addView(contentView)
        }
    }

    /**
     * The scroll view and the content get the same fixed height, and isFillViewport stretches
     * shorter content to fill it. For example, heightPixels 2000 passed through
     * getPartialScreenHeight gives 1800 px for both.
     */
    private fun addContentWithCalculatedHeight(contentContainer: NestedScrollView, rootContainer: RelativeLayout, contentView: View, height: Int) {
        contextRef.get()?.runOnMainThread {
            contentContainer.isFillViewport = true
            val scrollLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height,
            )
            rootContainer.addView(contentContainer, 0, scrollLayoutParams)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            contentView.layoutParams = layoutParams
            contentContainer.addView(contentView)
        }
    }

    /**
     * Prevents screen capture and mirroring
     */
    private fun applySnapshotProtection() {
        // FLAG_SECURE is set for every strategy except None. It acts on the existing dialog
        // window, so it has an effect only after show has created the dialog.
        if (SdkManagerHolder.manager.getSecuritySettings()
                .getSnapshotProtectionStrategy() != UNSnapshotProtectionStrategy.None
        ) {
            val window: Window? = dialog?.window
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun setupCancelListener() {
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnCancelListener { onCancel() }
        }
    }

    private fun setupCloseIcon(closeIcon: View) {
        closeIcon.setOnClickListener {
            onCancel()
        }
    }

    /**
     * Returns the container that placeContent fills, or null when the context is gone. The close
     * icon lookup is force-unwrapped, so a layout without that id throws. The height becomes both
     * the container's minimum height and the sheet's peek height.
     */
    private fun createDialogLayout(height: Int): RelativeLayout? {
        return contextRef.get()?.let { context ->
            val inflater = LayoutInflater.from(context)
            val customDialogView = inflater.inflate(LayoutIds.bottomSheet, null)
            val rootContainer = customDialogView.findViewById<RelativeLayout>(ResourceIds.bottomSheetContainer)
            val closeIcon = customDialogView.findViewById<View>(ResourceIds.closeIcon)
            setupCloseIcon(closeIcon!!)
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            rootContainer.minimumHeight = height
            dialog?.behavior?.let { behavior ->
                behavior.peekHeight = height
            }
            applySnapshotProtection()
            context.runOnMainThread {
                dialog?.setContentView(rootContainer)
            }
            rootContainer
        }
    }

    /**
     * Waits 600 ms on the main looper before resizing, and does nothing if the dialog is gone by
     * then. Resetting peekHeight to 0 first makes the last assignment a change whenever height is
     * nonzero. maxHeight caps the sheet at the same height, and the collapsed state then rests at
     * that peek height.
     */
    override fun expand(height: Int) {
        contextRef.get()?.let { context ->
            context.runOnMainThread {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    dialog?.behavior?.peekHeight = 0
                    dialog?.behavior?.peekHeight = height
                    dialog?.behavior?.maxHeight = height
                    dialog?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }, 600)
            }
        }
    }

    /**
     * Only the first call after construction or dismiss does anything. Content that isn't a
     * FrameLayout is never placed, and the dialog is then never shown. The dialog must exist
     * before setupCancelListener and createDialogLayout run, because both act on it.
     */
    override fun show(height: Int, contentView: BottomSheetContent) {
        if (dialog == null) {
            dialog = contextRef.get()?.let { BottomSheetDialog(it) }
            setupCancelListener()
            createDialogLayout(height)?.let { rootContainer ->
                (contentView as? FrameLayout)?.let { contentContainer ->
                    contextRef.get()?.runOnMainThread {
                        placeContent(rootContainer, contentContainer)
                        dialog?.show()
                    }
                }
            }
        }
    }

    override fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference lets the next show build a fresh dialog.
        dialog = null
    }
}
