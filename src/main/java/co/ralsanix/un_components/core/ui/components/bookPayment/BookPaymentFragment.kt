/*
 * Hosts a BookPaymentView inside a fragment and keeps the account, counterparty and stage settings
 * it should show. Values given to the constructor or assigned before onCreateView are held in the
 * fragment's own fields and handed to the view when onCreateView builds it. Assignments after that
 * are also pushed straight into the live view, which reloads its web component. Theme, language
 * and callbacks are read only once, when the view is created.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.PaymentCreationEvent
import app.settings.model.CustomerStageState
import app.settings.ui.CounterPartyFragment
import sdk.components.settings.defaults.DefaultBookPaymentSettings

class BookPaymentFragment(
    accountId: String?,
    counterPartyAccountId: String?,
    counterPartyName: String?,
    additionalSettings: CustomerStageState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((PaymentCreationEvent) -> Unit)?
) : CounterPartyFragment() {
    /**
     * The framework recreates fragments through this no-argument constructor, so a recreated
     * instance has null theme, language and callbacks and default settings until its properties
     * are assigned again.
     */
    constructor() : this(null, null, null, DefaultBookPaymentSettings(), null, null, null)
    /**
     * Initializers skip the setter, so construction is fine. Assigning these before onCreateView
     * only stores the value, which onCreateView then applies.
     */
    override var accountId: String? = accountId
        set(value) {
            field = value
            // The guard avoids touching the lateinit view before onCreateView, which would throw;
            // the three setters below repeat the same pattern.
            if (::bookPaymentView.isInitialized) bookPaymentView.accountId = accountId
        }
    override var counterPartyAccountId: String? = counterPartyAccountId
        set(value) {
            field = value
            if (::bookPaymentView.isInitialized) bookPaymentView.counterPartyAccountId = counterPartyAccountId
        }
    override var counterPartyName: String? = counterPartyName
        set(value) {
            field = value
            if (::bookPaymentView.isInitialized) bookPaymentView.counterPartyName = counterPartyName
        }
    override var additionalSettings: CustomerStageState = additionalSettings
        set(value) {
            field = value
            if (::bookPaymentView.isInitialized) bookPaymentView.additionalSettings = additionalSettings
        }

    private lateinit var bookPaymentView: BookPaymentView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new view is built on every onCreateView call, and it replaces the reference that the
        // setters forward to.
        bookPaymentView = BookPaymentView(
            context = requireContext(),
            accountId = accountId,
            counterPartyAccountId = counterPartyAccountId,
            counterPartyName = counterPartyName,
            additionalSettings = additionalSettings,
            theme = theme,
            language = language,
            callbacks = callbacks
        )

        return bookPaymentView
    }
}
