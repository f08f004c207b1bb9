/*
 * Fragment base for the account-limits contract; subclasses supply the account id and settings
 * state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.PlaidLinkSettings

abstract class AccountLimitsFragment : Fragment(), AccountLimitsContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: PlaidLinkSettings

}
