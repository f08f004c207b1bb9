/*
 * Maps the layout and view id names that the SDK's views use onto this module's generated R
 * constants. Many names point to one resource, so views asking by different names get the same
 * layout or view.
 */
package app.resources

import co.ralsanix.un_components.R

// The SDK's layouts and view ids, under the names its views use. The web component views share
// one layout: a frame holding the component's web view.

object LayoutIds {
    /**
     * Nine names resolve to un_web_component_view, so changing that layout changes every one of
     * these views.
     */
    val CHECK_DEPOSIT: Int get() = R.layout.un_web_component_view
    val achCreditView: Int get() = R.layout.un_web_component_view
    val achDebitLayout: Int get() = R.layout.un_web_component_view
    val activityView: Int get() = R.layout.un_web_component_view
    val bookPaymentLayout: Int get() = R.layout.un_web_component_view
    val cardView: Int get() = R.layout.un_web_component_view
    val createCardView: Int get() = R.layout.un_web_component_view
    val multipleCardsView: Int get() = R.layout.un_web_component_view
    val programDetailsView: Int get() = R.layout.un_web_component_view
    /**
     * The bottom sheet, add-to-wallet and Google Pay views each have a layout of their own.
     */
    val bottomSheet: Int get() = R.layout.un_bottom_sheet
    val addToWalletView: Int get() = R.layout.un_add_to_wallet_view
    val GOOGLE_PAY_VIEW: Int get() = R.layout.un_google_pay_view
}

object ResourceIds {
    /**
     * Five names, in upper and camel case, all resolve to the one web_component_container id.
     */
    val CONTAINER: Int get() = R.id.web_component_container
    val container: Int get() = R.id.web_component_container
    val webComponentContainer: Int get() = R.id.web_component_container
    val activityContainer: Int get() = R.id.web_component_container
    val cardContainer: Int get() = R.id.web_component_container
    /**
     * From here on, each name has an id of its own.
     */
    val bottomSheetContainer: Int get() = R.id.bottom_sheet_container
    val closeIcon: Int get() = R.id.close_icon
    val progressBar: Int get() = R.id.progress_bar
    val addToWalletButton: Int get() = R.id.add_to_wallet_button
    val GPAY_BUTTON: Int get() = R.id.gpay_button
    val GPAY_BUTTON_CONTAINER: Int get() = R.id.gpay_button_container
}
