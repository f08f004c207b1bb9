/*
 * Wraps a UNCheckDepositComponent inside a FrameLayout and hands configuration on to it. The init
 * block builds the component from the view's context and adds it as a child. Configure then passes
 * all twelve arguments through unchanged and in the same order. If the component was not created,
 * configure does nothing and none of the callbacks fire.
 */
package co.ralsanix.un_components.components

import android.content.Context
import android.widget.FrameLayout

import co.ralsanix.un_components.common.models.Account.UNAccountData
import co.ralsanix.un_components.common.models.checkDeposit.UNCheckDepositData
import co.ralsanix.un_components.core.ui.components.checkDeposit.UNCheckDepositComponent

class UNCheckDepositView(context: Context) : FrameLayout(context) {
    /**
     * Stays null only when getContext() gave null during init.
     */
    private var unCheckDepositComponent: UNCheckDepositComponent? = null

    init {
        val viewContext = getContext()
        // With a null context the field stays null, so every later configure call becomes a no-op.
        unCheckDepositComponent = if (viewContext != null) UNCheckDepositComponent(viewContext) else null
        this.addView(unCheckDepositComponent)
    }

    fun configure(
        accountId: String,
        fee: Double?= null,
        customerToken: String,
        initialStageBackButton: Boolean = false,
        finalStageDoneButton: Boolean = false,
        theme: String? = null,
        language: String? = null,
        onDepositCreated: (UNCheckDepositData) -> Unit = {},
        onRestartRequest: (UNCheckDepositData) -> Unit = {},
        onInitialStageBackButtonClicked: () -> Unit = {},
        onFinalStageDoneButtonClicked: () -> Unit = {},
        onLoad: (Result<UNAccountData>) -> Unit = {}
    ) {
        // Copied to a local so the smart cast to non-null holds for this mutable property.
        val component = this.unCheckDepositComponent
        if (component != null) {
            component.configure(
                accountId,
                fee,
                customerToken,
                initialStageBackButton,
                finalStageDoneButton,
                theme,
                language,
                onDepositCreated,
                onRestartRequest,
                onInitialStageBackButtonClicked,
                onFinalStageDoneButtonClicked,
                onLoad
            )
        }
    }

}
