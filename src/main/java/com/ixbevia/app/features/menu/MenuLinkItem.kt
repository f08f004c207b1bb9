/*
 * Declares every menu link, with its label and image resources, a UI test tag and its section
 * type.
 */
package com.ixbevia.app.features.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.di.DrawableIds
import app.di.Strings

/**
 * The menu's links, in the order the menu shows them; [linkType] picks the section each shows in.
 */
enum class MenuLinkItem(
    @StringRes val labelResource: Int,
    @DrawableRes val imageResource: Int,
    val testTag: String,
    val linkType: LinkType,
) {
    /**
     * Entries of the same linkType are kept next to each other, so walking the enum in order
     * yields whole sections. The PRIMARY entries come first.
     */
    FormationTracker(Strings.menuFormationTracker, DrawableIds.menuFormationTracker, "menu_screen/card_formation_tracker", LinkType.PRIMARY),
    Products(Strings.menuProducts, DrawableIds.menuProducts, "menu_screen/card_products", LinkType.PRIMARY),
    CalmeLio(Strings.menuTaxServices, DrawableIds.menuTaxServices, "menu_screen/card_tax_services", LinkType.PRIMARY),
    /**
     * The test tags of the ACCOUNT, BUSINESS and FEATURE entries use the button_ prefix, while the
     * PRIMARY entries use card_.
     */
    AccountSettings(Strings.menuAccountSettings, DrawableIds.menuAccountSettings, "menu_screen/button_account_settings", LinkType.ACCOUNT),
    PaymentMethods(Strings.menuPaymentMethods, DrawableIds.menuPaymentMethods, "menu_screen/button_payment_methods", LinkType.ACCOUNT),
    OrderHistory(Strings.menuOrderHistory, DrawableIds.menuOrderHistory, "menu_screen/button_order_history", LinkType.ACCOUNT),
    Subscriptions(Strings.menuSubscriptions, DrawableIds.menuSubscriptions, "menu_screen/button_subscriptions", LinkType.ACCOUNT),
    /**
     * The BUSINESS links follow the account links.
     */
    BusinessProfile(Strings.menuBusinessProfile, DrawableIds.menuBusinessProfile, "menu_screen/button_business_profile", LinkType.BUSINESS),
    ConnectedAccounts(Strings.connectedAccounts, DrawableIds.menuConnectedAccounts, "menu_screen/button_connected_accounts", LinkType.BUSINESS),
    /**
     * The FEATURE links close the menu.
     */
    WhatsNew(Strings.menuWhatsNew, DrawableIds.menuWhatsNew, "menu_screen/button_whats_new", LinkType.FEATURE),
    Licenses(Strings.menuLicenses, DrawableIds.menuLicenses, "menu_screen/button_licenses", LinkType.FEATURE),
}
