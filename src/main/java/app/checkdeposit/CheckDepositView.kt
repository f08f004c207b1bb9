/*
 * Fragment that hosts a CheckDepositWebView. It keeps the account id and stage-button settings and
 * forwards later changes of either to that view.
 */
package app.checkdeposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.DepositEvent
import app.settings.model.StageButtonsState
import app.settings.ui.OwnerAccountFragment
import sdk.components.settings.defaults.DefaultCheckDepositSettings

class CheckDepositView(
    accountId: String,
    additionalSettings: StageButtonsState,
    private var theme: String?,
    private var language: String?,
    private val callbacks: ((DepositEvent) -> Unit)?
) : OwnerAccountFragment() {
    /**
     * This is the no-argument constructor Android uses to recreate fragments. It starts with an
     * empty account id, default settings, and no theme, language or callbacks.
     */
    constructor() : this("", DefaultCheckDepositSettings(), null, null, null)

    /**
     * Assigned only in onCreateView. The two setters below touch it, so they must not run before
     * the view is created.
     */
    private lateinit var checkDepositView: CheckDepositWebView

    override var accountId: String = accountId
        set(value) {
            field = value
            checkDepositView.accountId = accountId
        }

    override var additionalSettings = additionalSettings
        set(value) {
            field = value
            checkDepositView.additionalSettings = additionalSettings
        }

    /**
     * A new web view is built on each call from the current property values, and the field is
     * re-pointed to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CheckDepositWebView(
            context = requireContext(),
            accountId = accountId,
            additionalSettings = additionalSettings,
            theme = theme,
            language = language,
            callbacks = callbacks
        ).also { checkDepositView = it }
    }
}
