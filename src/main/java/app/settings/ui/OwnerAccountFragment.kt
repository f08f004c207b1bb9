/*
 * Fragment base for the owner-account contract; a concrete override of the non-null accountId
 * needs an initializer, lateinit or custom accessors.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.StageButtonsState

abstract class OwnerAccountFragment : Fragment(), OwnerAccountContract {
    abstract override var accountId: String
    abstract override var additionalSettings: StageButtonsState

}
