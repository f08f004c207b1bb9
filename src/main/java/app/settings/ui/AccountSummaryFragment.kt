/*
 * Fragment base for the account-summary contract; subclasses supply the account id and settings
 * state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.PlaidLinkState

abstract class AccountSummaryFragment : Fragment(), AccountSummaryContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: PlaidLinkState

}
