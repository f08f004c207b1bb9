/*
 * FrameLayout base for the account-settings contract, for embedding as a view; subclasses supply a
 * non-null accountId and the settings state.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.HideTitleState

abstract class AccountSettingsView(context: Context) : FrameLayout(context),
    AccountSettingsContract {

    abstract override var accountId: String
    abstract override var additionalSettings: HideTitleState

}
