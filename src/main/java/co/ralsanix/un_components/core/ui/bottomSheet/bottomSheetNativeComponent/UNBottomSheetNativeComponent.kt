package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetNativeComponent

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.checkdeposit.CheckDepositWebView
import co.ralsanix.un_components.core.models.UNBottomSheetComponentConfig
import co.ralsanix.un_components.core.models.UNBottomSheetComponentData
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import co.ralsanix.un_components.core.services.UNAddToWalletService
import co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService.UNBottomSheetServiceContract
import co.ralsanix.un_components.core.ui.bottomSheet.BottomSheetContent
import co.ralsanix.un_components.core.ui.components.achCredit.UNACHCreditView
import co.ralsanix.un_components.core.ui.components.achDebit.UNACHDebitView
import co.ralsanix.un_components.core.ui.components.addToWallet.UNAddToWalletComponent
import co.ralsanix.un_components.core.ui.components.bookPayment.BookPaymentView
import extensions.applyScreenProtection
import extensions.runOnMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.init.SdkFacade
import sdk.init.getBottomSheetService
import co.ralsanix.un_components.core.services.getInstance
import co.ralsanix.un_components.core.services.setCardId

/**
 * A FrameLayout that hosts the native component shown in a bottom sheet
 * (Add to Wallet, ACH Credit, ACH Debit, Check Deposit or Book Payment).
 *
 * It creates the component for the configured data and applies padding
 * when the component is rendered inside a Modal.
 */
@SuppressLint("ViewConstructor")
internal class UNBottomSheetNativeComponent(
    context: Context,
    private val componentConfig: UNBottomSheetComponentConfig,
) : FrameLayout(context),
    BottomSheetContent {
    /**
     * Both emissions launch on the main dispatcher, so each one runs after the current main-thread
     * work and not at the point of the call.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val bottomSheetService: UNBottomSheetServiceContract = SdkFacade.getInstance().getBottomSheetService()

    init {
        // Screen protection is applied to this container here, and again to the Add to Wallet view
        // when it is created.
        applyScreenProtection(this)

        val nativePlace = componentConfig.nativePlace

        // The place is emitted before the component is built, so the service gets it even when no
        // scroll state follows.
        if (nativePlace != null) {
            setNativePlace(nativePlace)
        }

        // Views are built and attached inside runOnMainThread because Android views must be
        // created and changed on the UI thread.
        context.runOnMainThread {
            val view = createNativeComponent(componentConfig.componentData)
            addView(view)
        }

        // Only these three types get modal padding. Add to Wallet and Check Deposit keep the
        // container's own padding.
        when (componentConfig.componentData) {
            is UNBottomSheetComponentData.AchDebit,
            is UNBottomSheetComponentData.AchCredit,
            is UNBottomSheetComponentData.BookPayment,
            -> {
                // With density 2.0 this becomes 48, 36, 48 and 0 px, but only when nativePlace is
                // Modal.
                setModalPadding(24, 18, 24, 0)
            }
            else -> {
            }
        }
    }

    /**
     * The when has no else branch, so adding a new UNBottomSheetComponentData type stops this from
     * compiling until a branch is added.
     */
    private fun createNativeComponent(nativeComponentData: UNBottomSheetComponentData): FrameLayout =
        when (nativeComponentData) {
            is UNBottomSheetComponentData.AddToWallet -> {
                // The card id is stored in the service before the component is created, and the
                // component also gets it directly.
                UNAddToWalletService
                    .getInstance()
                    .setCardId(nativeComponentData.cardId)

                UNAddToWalletComponent(context, nativeComponentData.cardId).apply {
                    applyScreenProtection(this)
                }
            }
            is UNBottomSheetComponentData.AchCredit -> {
                // Every web-based component emits ScrollInWebView. Add to Wallet is the only type
                // that emits no scroll state.
                setScrollInWebView()

                UNACHCreditView(
                    context,
                    accountId = nativeComponentData.accountId,
                    additionalSettings = nativeComponentData.additionalSettings,
                )
            }
            is UNBottomSheetComponentData.AchDebit -> {
                setScrollInWebView()
                UNACHDebitView(
                    context,
                    accountId = nativeComponentData.accountId,
                    additionalSettings = nativeComponentData.additionalSettings,
                )
            }
            is UNBottomSheetComponentData.CheckDeposit -> {
                setScrollInWebView()
                CheckDepositWebView(
                    context,
                    accountId = nativeComponentData.accountId,
                    additionalSettings = nativeComponentData.additionalSettings,
                )
            }
            is UNBottomSheetComponentData.BookPayment -> {
                setScrollInWebView()
                BookPaymentView(
                    context,
                    accountId = nativeComponentData.accountId,
                    counterPartyAccountId = nativeComponentData.counterPartyAccountId,
                    counterPartyName = nativeComponentData.counterPartyName,
                    additionalSettings = nativeComponentData.additionalSettings,
                )
            }
        }

    /**
     * Conditionally applies internal padding to the native component.
     * This is only applied if the component is intended to be rendered inside a Modal.
     *
     * @param left The left padding value in density-independent pixels (dp).
     * @param top The top padding value in dp.
     * @param right The right padding value in dp.
     * @param bottom The bottom padding value in dp.
     */
    private fun setModalPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Each dp value is multiplied by density and truncated toward zero. At density 2.625, 18
        // becomes 47.25 and ends up as 47 px.
        val f = resources.displayMetrics.density

        val leftDp = (left * f).toInt()
        val topDp = (top * f).toInt()
        val rightDp = (right * f).toInt()
        val bottomDp = (bottom * f).toInt()

        // Pixel values are always computed, but padding is set only for Modal. In any other place
        // the padding stays as it was.
        if (componentConfig.nativePlace == UNNativePlace.Modal) {
            setPadding(leftDp, topDp, rightDp, bottomDp)
        }
    }

    /**
     * Emits the ScrollInWebView scroll state to the bottom sheet service.
     */
    private fun setScrollInWebView() {
        // The call returns before the state is emitted.
        scope.launch {
            bottomSheetService.emitScrollState(UNBottomSheetScrollState.ScrollInWebView)
        }
    }

    /**
     * Emits the native place to the bottom sheet service.
     */
    private fun setNativePlace(place: UNNativePlace) {
        scope.launch {
            bottomSheetService.emitNativePlace(place)
        }
    }
}
