/*
 * Fragment base for the account-menu contract; a subclass supplies both properties and implements
 * opening a given action, opening the actions menu, and refreshing.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.AccountComponentState

import co.ralsanix.un_components.common.models.account.UNAccountMenuAction

abstract class AccountMenuFragment : Fragment(), AccountMenuContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: AccountComponentState
    
    abstract override fun openAction(action: UNAccountMenuAction)
    abstract override fun openActionsMenu()
    abstract override fun refresh()

}
