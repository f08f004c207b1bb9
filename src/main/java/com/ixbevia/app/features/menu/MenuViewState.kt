/*
 * Immutable menu state holding all links plus logout, Plaid, what's-new and check deposit fields.
 * The link groups are filtered from links by linkType when an instance is built, so copy()
 * rebuilds them.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.app.checkdeposit.CheckDepositData
import app.zen.WhatsNewResponse

data class MenuViewState(
    val links: List<MenuLinkItem>,
    val newLinks: List<MenuLinkItem> = emptyList(),
    val lastLinkClicked: MenuLinkItem? = null,
    val versionLabel: String,
    val toggleLogoutConfirmationModal: Boolean = false,
    val plaidUnitAccountId: String? = null,
    val plaidCounterpartyId: String? = null,
    val plaidRedirectUrl: String? = null,
    val whatsNewData: WhatsNewResponse? = null,
    val checkDepositData: CheckDepositData? = null,
) {
    /**
     * The filter keeps list order, and a link whose type is none of the four below joins no group.
     */
    private fun linksOfType(type: LinkType) = links.filter { it.linkType == type }
    val primaryLinks: List<MenuLinkItem> = linksOfType(LinkType.PRIMARY)
    val businessLinks: List<MenuLinkItem> = linksOfType(LinkType.BUSINESS)
    val accountLinks: List<MenuLinkItem> = linksOfType(LinkType.ACCOUNT)
    val featureLinks: List<MenuLinkItem> = linksOfType(LinkType.FEATURE)
    /**
     * Linear search of newLinks using equals.
     */
    fun isNewLink(item: MenuLinkItem) = newLinks.contains(item)
    /**
     * A null lastLinkClicked yields false.
     */
    val connectedAccountsClicked: Boolean = lastLinkClicked == MenuLinkItem.ConnectedAccounts
}
