/*
 * Declares the members shared by account-details fragments and views.
 */
package app.settings.ui

import app.settings.model.StageFormState

interface AccountDetailsContract {
    var accountId: String?
    var additionalSettings: StageFormState
}
