/*
 * Holds the display flags and menu items for an account component, and implements
 * AccountComponentState itself. Because of that, a configured instance can be passed wherever that
 * state is expected, with no separate build step. Each setter writes one property and returns the
 * same instance, so calls can be chained in any order. When a property is set more than once, the
 * last call wins. No setter checks its input, so conflicting flags are stored exactly as given.
 */
package app.ui.settings

import app.settings.model.AccountComponentState
import co.ralsanix.un_components.common.models.account.UNAccountMenuItem

class AccountComponentPropsBuilder : AccountComponentState {
    override var hideAccountButtons: Boolean = false
    /**
     * Unlike the other hide flags, which start false, the call-to-action banner is hidden unless
     * hideAccountCtaBanner(false) is called.
     */
    override var hideAccountCtaBanner: Boolean = true
    /**
     * Both action buttons start enabled. They appear by default because hideAccountButtons also
     * starts false.
     */
    override var enableFundAccountButton: Boolean = true
    override var enablePaySomeoneAccountButton: Boolean = true
    override var hideAccountDetails: Boolean = false
    override var hideAccountStatus: Boolean = false
    override var hideActionsMenuButton: Boolean = false
    override var hideSelectionMenuButton: Boolean = false
    /**
     * Null means no menu items have been supplied. menuItems(null) clears a list that was set
     * earlier.
     */
    override var menuItems: List<UNAccountMenuItem>? = null
    override var showLeftToSpend: Boolean = false

    /**
     * Every setter below follows the same pattern: it assigns its property and returns this, so a
     * chain such as builder.hideAccountDetails(true).showLeftToSpend(true) changes one shared
     * object.
     */
    fun enableFundAccountButton(enableFundAccountButton: Boolean): AccountComponentPropsBuilder {
        this.enableFundAccountButton = enableFundAccountButton
        return this
    }

    fun enablePaySomeoneAccountButton(enablePaySomeoneAccountButton: Boolean): AccountComponentPropsBuilder {
        this.enablePaySomeoneAccountButton = enablePaySomeoneAccountButton
        return this
    }

    fun hideAccountButtons(hideAccountButtons: Boolean): AccountComponentPropsBuilder {
        this.hideAccountButtons = hideAccountButtons
        return this
    }

    fun hideAccountCtaBanner(hideAccountCtaBanner: Boolean): AccountComponentPropsBuilder {
        this.hideAccountCtaBanner = hideAccountCtaBanner
        return this
    }

    fun hideAccountDetails(hideAccountDetails: Boolean): AccountComponentPropsBuilder {
        this.hideAccountDetails = hideAccountDetails
        return this
    }

    fun hideAccountStatus(hideAccountStatus: Boolean): AccountComponentPropsBuilder {
        this.hideAccountStatus = hideAccountStatus
        return this
    }

    fun hideActionsMenuButton(hideActionsMenuButton: Boolean): AccountComponentPropsBuilder {
        this.hideActionsMenuButton = hideActionsMenuButton
        return this
    }

    fun hideSelectionMenuButton(hideSelectionMenuButton: Boolean): AccountComponentPropsBuilder {
        this.hideSelectionMenuButton = hideSelectionMenuButton
        return this
    }

    fun menuItems(menuItems: List<UNAccountMenuItem>?): AccountComponentPropsBuilder {
        this.menuItems = menuItems
        return this
    }

    fun showLeftToSpend(showLeftToSpend: Boolean): AccountComponentPropsBuilder {
        this.showLeftToSpend = showLeftToSpend
        return this
    }
}
