/*
 * Has the same members as PlaidLinkSettings plus withPlaid. The two interfaces are separate types,
 * so an instance of one is not an instance of the other.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter

interface PlaidLinkState {
    var withPlaid: Boolean
    var sameDay: Boolean
    var fee: Double?
    var initialStageBackButton: Boolean
    var finalStageDoneButton: Boolean
    var isAutoFocus: Boolean
    var plaidAccountFilters: List<UNPlaidAccountFilter>?
    var plaidLinkCustomizationName: String?
}
