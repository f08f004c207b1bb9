/*
 * FrameLayout base for the account-details contract, for embedding as a view; subclasses supply
 * both properties.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.StageFormState

abstract class AccountDetailsView(context: Context) : FrameLayout(context),
    AccountDetailsContract {

    abstract override var accountId: String?
    abstract override var additionalSettings: StageFormState

}
