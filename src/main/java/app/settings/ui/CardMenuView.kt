/*
 * FrameLayout base for the card-menu contract, for embedding as a view; a subclass supplies both
 * properties and implements the action, menu, and sensitive-data show and hide calls.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.CardComponentState

import co.ralsanix.un_components.common.models.UNCardMenuAction

abstract class CardMenuView(context: Context) : FrameLayout(context),
    CardMenuContract {

    abstract override var additionalSettings: CardComponentState
    abstract override var cardId: String
    abstract override fun openAction(action: UNCardMenuAction)
    abstract override fun openActionsMenu()
    abstract override fun showSensitiveData()
    abstract override fun hideSensitiveData()
}
