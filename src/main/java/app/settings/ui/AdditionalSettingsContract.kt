/*
 * Declares a single settings-state property, with no account or card id.
 */
package app.settings.ui

import app.settings.model.MultipleCardsState

interface AdditionalSettingsContract {
    var additionalSettings: MultipleCardsState
}
