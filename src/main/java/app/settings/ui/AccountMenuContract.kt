/*
 * Declares the account-menu members shared by fragments and views: account id, settings state, and
 * the action, menu and refresh entry points.
 */
package app.settings.ui

import app.settings.model.AccountComponentState

import co.ralsanix.un_components.common.models.account.UNAccountMenuAction

interface AccountMenuContract {
    var accountId: String?
    var additionalSettings: AccountComponentState

    fun openAction(action: UNAccountMenuAction)
    fun openActionsMenu()
    fun refresh()
}
