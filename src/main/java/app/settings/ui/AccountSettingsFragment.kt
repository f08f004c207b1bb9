/*
 * Fragment base for the account-settings contract; a concrete override of the non-null accountId
 * needs an initializer, lateinit or custom accessors.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.HideTitleState

abstract class AccountSettingsFragment : Fragment(), AccountSettingsContract {
    abstract override var accountId: String
    abstract override var additionalSettings: HideTitleState

}
