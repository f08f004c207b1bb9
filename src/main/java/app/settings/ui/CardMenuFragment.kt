/*
 * Fragment base for the card-menu contract; a subclass supplies the settings state and non-null
 * card id, and implements opening an action or the menu and showing or hiding sensitive data.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.CardComponentState

import co.ralsanix.un_components.common.models.UNCardMenuAction

abstract class CardMenuFragment : Fragment(), CardMenuContract {
    abstract override var additionalSettings: CardComponentState
    abstract override var cardId: String

    abstract override fun openAction(action: UNCardMenuAction)
    abstract override fun openActionsMenu()
    abstract override fun showSensitiveData()
    abstract override fun hideSensitiveData()

}
