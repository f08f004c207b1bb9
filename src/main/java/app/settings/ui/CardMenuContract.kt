/*
 * Declares the card-menu members: a non-null card id, settings state, action and menu entry
 * points, and showing or hiding sensitive data.
 */
package app.settings.ui

import app.settings.model.CardComponentState

import co.ralsanix.un_components.common.models.UNCardMenuAction

interface CardMenuContract {
    var additionalSettings: CardComponentState
    var cardId: String

    fun openAction(action: UNCardMenuAction)
    fun openActionsMenu()
    fun showSensitiveData()
    fun hideSensitiveData()
}
