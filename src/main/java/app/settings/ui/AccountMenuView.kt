/*
 * FrameLayout base for the account-menu contract, so the menu can be embedded as a view; a
 * subclass supplies both properties and implements the action, menu and refresh calls.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.AccountComponentState

import co.ralsanix.un_components.common.models.account.UNAccountMenuAction

abstract class AccountMenuView(context: Context) : FrameLayout(context),
    AccountMenuContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: AccountComponentState

    abstract override fun openAction(action: UNAccountMenuAction)
    abstract override fun openActionsMenu()
    abstract override fun refresh()


}
