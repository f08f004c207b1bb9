/*
 * Mutable settings for a card component: hide flags, a learn-more URL, an optional fee, a push
 * provisioning flag and optional menu items.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.card.UNCardMenuItem

interface CardComponentState {
    var hideCardTitle: Boolean
    var hideActionsMenuButton: Boolean
    var hideSensitiveDataButton: Boolean
    var learnMoreUrl: String
    var fee: Double?
    var enablePushProvisioning: Boolean
    var menuItems: List<UNCardMenuItem>?
}
