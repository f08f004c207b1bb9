/*
 * Fragment base for the account-details contract; subclasses supply the account id and settings
 * state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.StageFormState

abstract class AccountDetailsFragment : Fragment(), AccountDetailsContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: StageFormState

}
