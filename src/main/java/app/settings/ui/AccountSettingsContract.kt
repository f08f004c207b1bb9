/*
 * Declares account-settings members; accountId here is non-nullable, so implementers must always
 * hold a value.
 */
package app.settings.ui

import app.settings.model.HideTitleState

interface AccountSettingsContract {
    var accountId: String
    var additionalSettings: HideTitleState
}
