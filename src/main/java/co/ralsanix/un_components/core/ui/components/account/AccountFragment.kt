/*
 * Puts the account view in a fragment and wires it to Plaid. onCreate registers a Plaid
 * activity-result launcher in shared SDK storage if the Plaid library is present. Otherwise it
 * reports a missing-library load failure through the callbacks. onCreateView then builds a
 * UNAccountView from the kept id, settings, theme and language. The property setters and the three
 * menu and refresh methods all go to that view, so the methods need onCreateView to have run, or
 * the lateinit access throws.
 */
package co.ralsanix.un_components.core.ui.components.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccountMenuAction
import co.ralsanix.un_components.core.models.UNWeakDependency
import com.pelleza.link.OpenPlaidLink
import com.pelleza.link.result.LinkResult
import app.device.ClassPresenceChecker
import app.events.AccountEvent
import sdk.init.SdkFacade
import app.settings.model.AccountComponentState
import app.settings.ui.AccountMenuFragment
import sdk.storage.setLauncher
import sdk.components.settings.defaults.DefaultAccountSettings

class AccountFragment(
    accountId: String?,
    additionalSettings: AccountComponentState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((AccountEvent) -> Unit)?,
) : AccountMenuFragment() {
    /**
     * Empty constructor for recreation by the fragment manager: id, theme, language and callbacks
     * start null and the settings are defaults.
     */
    constructor() : this(null, DefaultAccountSettings(), null, null, null)

    private lateinit var accountView: UNAccountView
    /**
     * Storage from the SDK singleton that holds the launcher and the result callback, so other
     * code can start Plaid and get its result.
     */
    private val plaidHolder = SdkFacade.getInstance().storage

    /**
     * Forwards to the view once onCreateView has made it; before that the value is only kept.
     */
    override var accountId: String? = accountId
        set(value) {
            field = value
            // The value is only forwarded after onCreateView; the getter returns the field that
            // was just set.
            if (::accountView.isInitialized) accountView.accountId = accountId
        }

    /**
     * Forwarded like accountId.
     */
    override var additionalSettings: AccountComponentState = additionalSettings
        set(value) {
            field = value
            if (::accountView.isInitialized) accountView.additionalSettings = additionalSettings
        }

    /**
     * Passes the result on to whatever callback the storage holds at that moment; if none is set,
     * the result is dropped.
     */
    private fun onPlaidResult(result: LinkResult){
        plaidHolder.resultCallback?.invoke(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isPlaidLibraryPresent = ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)
        if (isPlaidLibraryPresent) {
            // Registration has to happen while the fragment is being created, which is why it sits
            // in onCreate ahead of super.onCreate.
            plaidHolder.setLauncher(
                registerForActivityResult(OpenPlaidLink()) {
                    onPlaidResult(it)
                }
            )
        } else {
            // The fragment still goes on to create its view; only the caller learns that Plaid is
            // missing.
            callbacks?.invoke(AccountEvent.AccountLoad(Result.failure(UNComponentsError.MissingLibrary("Plaid"))))
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view gets the id and settings as they stand now; later changes reach it through the
        // setters above.
        accountView =
            UNAccountView(requireContext(), accountId, additionalSettings, theme, language, callbacks)
        return accountView
    }

    override fun openAction(action: UNAccountMenuAction) {
        accountView.openAction(action)
    }

    override fun openActionsMenu() {
        accountView.openActionsMenu()
    }

    override fun refresh() {
        accountView.refresh()
    }

}
