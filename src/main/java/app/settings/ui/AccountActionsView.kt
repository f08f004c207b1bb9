/*
 * FrameLayout base for the account-actions contract, so the screen can be embedded as a view
 * rather than a fragment; subclasses supply both properties and refresh.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.ActivityComponentState

abstract class AccountActionsView(context: Context) : FrameLayout(context),
    AccountActionsContract {

    abstract override var accountId: String?
    abstract override var additionalSettings: ActivityComponentState
    abstract override fun refresh()
}
