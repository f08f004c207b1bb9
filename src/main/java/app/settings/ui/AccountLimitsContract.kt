/*
 * Declares the members shared by account-limits fragments and views.
 */
package app.settings.ui

import app.settings.model.PlaidLinkSettings

interface AccountLimitsContract {
    var accountId: String?
    var additionalSettings: PlaidLinkSettings
}
