/*
 * FrameLayout base for the account-limits contract, for embedding as a view; subclasses supply
 * both properties.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.PlaidLinkSettings

abstract class AccountLimitsView(context: Context) : FrameLayout(context),
    AccountLimitsContract {

    abstract override var accountId: String?
    abstract override var additionalSettings: PlaidLinkSettings

}
