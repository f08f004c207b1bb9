/*
 * Declares the members shared by linked-account fragments and views.
 */
package app.settings.ui

import app.settings.model.CreateCardState

interface LinkedAccountContract {
    var accountId: String?
    var additionalSettings: CreateCardState
}
