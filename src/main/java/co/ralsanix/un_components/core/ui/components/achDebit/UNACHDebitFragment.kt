/*
 * Puts the ACH debit view in a fragment and, in onCreate, registers the activity-result launcher
 * for Plaid Link on the shared SdkFacade storage object. The view later sets that object's
 * callback and launches it. If the Plaid classes are missing, callbacks instead gets a StageLoad
 * failure. Values given to accountId and additionalSettings before onCreateView are kept in fields
 * and passed to the view when it is built. Values given afterwards are forwarded to the view
 * directly.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.models.UNWeakDependency
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.pelleza.link.OpenPlaidLink
import app.device.ClassPresenceChecker
import app.events.PaymentStageEvent
import app.settings.model.PlaidLinkSettings
import sdk.init.SdkFacade
import app.settings.ui.AccountLimitsFragment
import sdk.init.instance
import sdk.components.settings.defaults.DefaultACHDebitSettings

class UNACHDebitFragment(
    accountId: String?,
    additionalSettings: PlaidLinkSettings,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((PaymentStageEvent) -> Unit)?
) : AccountLimitsFragment() {
    /**
     * Android recreates fragments through the no-argument constructor, so a recreated instance has
     * default settings and null callbacks and reports no events.
     */
    constructor() : this(null, DefaultACHDebitSettings(), null, null, null)
    override var accountId: String? = accountId
        set(value) {
            field = value
            // achDebitView is lateinit; before onCreateView the value is passed when the view is created.
            if (::achDebitView.isInitialized) achDebitView.accountId = accountId
        }

    override var additionalSettings: PlaidLinkSettings = additionalSettings
        set(value) {
            field = value
            // Assigning on the view makes it rebuild the web component params and push them only
            // when they differ from the current ones.
            if (::achDebitView.isInitialized) achDebitView.additionalSettings = additionalSettings
        }

    private var webComponent: UNWebComponent? = null
    private lateinit var achDebitView: UNACHDebitView
    /**
     * The same storage object is read by UNACHDebitView: this fragment writes its launcher, and
     * the view writes its callback and launches it.
     */
    private val plaidHandler = SdkFacade.instance.storage

    override fun onCreate(savedInstanceState: Bundle?) {
        if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
            // Activity-result launchers must be registered before the fragment is created, which
            // is why this happens here and ahead of super.onCreate.
            plaidHandler.launcher = registerForActivityResult(
                OpenPlaidLink()
            ) {
                // The result goes to whatever callback the view last stored in openPlaid.
                plaidHandler.callback?.invoke(it!!)
            }
        } else {
            // Only the failure is reported; the view is still built in onCreateView and loads its
            // web component.
            callbacks?.invoke(
                PaymentStageEvent.StageLoad(
                    Result.failure(UNComponentsError.MissingLibrary("Plaid"))
                )
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        // Built from the current field values, so assignments made earlier through the setters
        // take effect here.
        achDebitView = UNACHDebitView(
            context = context,
            accountId = accountId,
            additionalSettings = additionalSettings,
            theme = theme,
            language = language,
            callbacks = callbacks
        )

        webComponent = achDebitView.webComponent
        return achDebitView
    }
}
