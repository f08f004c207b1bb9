/*
 * Fragment base for the account-actions contract; a concrete subclass must supply the account id,
 * settings state and refresh behaviour.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.ActivityComponentState

abstract class AccountActionsFragment : Fragment(), AccountActionsContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: ActivityComponentState

    abstract override fun refresh()
}
