/*
 * Declares the members shared by account-actions fragments and views.
 */
package app.settings.ui

import app.settings.model.ActivityComponentState

interface AccountActionsContract {
    var accountId: String?
    var additionalSettings: ActivityComponentState

    fun refresh()
}
