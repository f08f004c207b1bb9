/*
 * Fragment base for the linked-account contract; subclasses supply the account id and settings
 * state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.CreateCardState

abstract class LinkedAccountFragment : Fragment(), LinkedAccountContract {
    abstract override var accountId: String?
    abstract override var additionalSettings: CreateCardState

}
