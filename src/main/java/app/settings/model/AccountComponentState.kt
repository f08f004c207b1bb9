/*
 * Declares mutable settings for an account component: flags that hide parts of the view, flags
 * that enable the fund and pay buttons, and optional menu items.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.account.UNAccountMenuItem

interface AccountComponentState {
    var hideAccountDetails: Boolean
    var hideActionsMenuButton: Boolean
    var hideAccountCtaBanner: Boolean
    var hideAccountStatus: Boolean
    var hideSelectionMenuButton: Boolean

    var hideAccountButtons: Boolean
    var showLeftToSpend: Boolean
    var enableFundAccountButton: Boolean
    var enablePaySomeoneAccountButton: Boolean
    var menuItems: List<UNAccountMenuItem>?
}
