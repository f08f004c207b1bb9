/*
 * Fragment that hosts a WirePaymentView. It holds the account id and stage settings until
 * onCreateView builds the view, then forwards any later changes straight to that view.
 */
package co.ralsanix.un_components.core.ui.components.wirePayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.ui.AccountDetailsFragment
import app.events.PaymentEvent
import app.settings.model.StageFormState
import sdk.components.settings.defaults.DefaultWirePaymentSettings

class WirePaymentFragment(
    accountId: String?,
    additionalSettings: StageFormState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((PaymentEvent) -> Unit)?
) : AccountDetailsFragment() {
    /**
     * The no-arg form uses DefaultWirePaymentSettings with no account, theme, language or
     * callbacks, so the framework can recreate the fragment; earlier constructor values are not
     * restored by this class.
     */
    constructor() : this(null, DefaultWirePaymentSettings(), null, null, null)
    /**
     * Set only in onCreateView. Before that the setters below only store the value.
     */
    private lateinit var wirePaymentView: WirePaymentView

    override var accountId: String? = accountId
        set(value) {
            field = value
            // The guard avoids touching the lateinit view before onCreateView runs; the stored
            // field is what onCreateView passes in.
            if (::wirePaymentView.isInitialized) wirePaymentView.accountId = value
        }
    override var additionalSettings: StageFormState = additionalSettings
        set(value) {
            field = value
            if (::wirePaymentView.isInitialized) wirePaymentView.additionalSettings = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each call builds a new view from the current field values and replaces any earlier one.
        wirePaymentView = WirePaymentView(
            requireContext(),
            accountId,
            additionalSettings,
            theme,
            language,
            callbacks
        )

        return wirePaymentView
    }
}
