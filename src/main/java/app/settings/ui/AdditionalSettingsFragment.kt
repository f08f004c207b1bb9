/*
 * Fragment base for the additional-settings contract; subclasses supply only the settings state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.MultipleCardsState

abstract class AdditionalSettingsFragment : Fragment(), AdditionalSettingsContract {
    abstract override var additionalSettings: MultipleCardsState
}
