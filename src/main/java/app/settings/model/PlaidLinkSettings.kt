/*
 * Mutable settings for a Plaid link flow: same-day, an optional fee, stage buttons, autofocus,
 * optional account filters and an optional customization name.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter

interface PlaidLinkSettings {
    var sameDay: Boolean
    var fee: Double?
    var initialStageBackButton: Boolean
    var finalStageDoneButton: Boolean
    var isAutoFocus: Boolean
    var plaidAccountFilters: List<UNPlaidAccountFilter>?
    var plaidLinkCustomizationName: String?
}
