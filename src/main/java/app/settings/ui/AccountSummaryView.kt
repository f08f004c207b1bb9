/*
 * FrameLayout base for the account-summary contract, for embedding as a view; subclasses supply
 * both properties.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.PlaidLinkState

abstract class AccountSummaryView(context: Context) : FrameLayout(context),
    AccountSummaryContract {

    abstract override var accountId: String?
    abstract override var additionalSettings: PlaidLinkState

}
