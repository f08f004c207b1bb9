/*
 * Declares owner-account members; accountId is non-nullable, so implementers must always hold a
 * value.
 */
package app.settings.ui

import app.settings.model.StageButtonsState

interface OwnerAccountContract {
    var accountId: String
    var additionalSettings: StageButtonsState
}
