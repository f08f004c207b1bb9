/*
 * Declares counterparty members: nullable account ids and name, plus a settings state.
 */
package app.settings.ui

import app.settings.model.CustomerStageState

interface CounterPartyContract {
    var accountId: String?
    var counterPartyAccountId: String?
    var additionalSettings: CustomerStageState
    var counterPartyName: String?
}
