/*
 * Declares the members shared by account-summary fragments and views.
 */
package app.settings.ui

import app.settings.model.PlaidLinkState

interface AccountSummaryContract {
    var accountId: String?
    var additionalSettings: PlaidLinkState
}
