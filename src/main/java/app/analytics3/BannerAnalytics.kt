/*
 * Turns banner interactions into Avo tracking calls, all reported under the Dashboard screen. Each
 * method forwards its argument to one logBannerClick or logElementClick extension call on the
 * injected Avo and adds a constant element name. No state is held beyond that Avo, so the methods
 * may be called in any order.
 */
package app.analytics3

import app.analytics.avo.logBannerClick
import app.analytics.avo.logElementClick
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

class BannerAnalytics(
    private val avo: Avo,
) : BannerEvents {
    /**
     * bannerShown and bannerDismissed send the same PROMO type and PRIMARY style and differ only
     * in element name; both are logged as banner clicks, not views.
     */
    override fun bannerShown(bannerTitle: String) {
        avo.logBannerClick(
            screenInfo = ScreenEvent.Dashboard,
            bannerType = Avo.BannerType.PROMO,
            elementName = ElementName.BLR_BANNER,
            elementValue = bannerTitle,
            elementStyle = ElementStyle.PRIMARY,
        )
    }

    override fun bannerDismissed(bannerTitle: String) {
        avo.logBannerClick(
            screenInfo = ScreenEvent.Dashboard,
            bannerType = Avo.BannerType.PROMO,
            elementName = ElementName.TAX_SERVICES_BANNER,
            elementValue = bannerTitle,
            elementStyle = ElementStyle.PRIMARY,
        )
    }

    /**
     * A null asset name is passed straight through as elementAsset, and no element text is sent.
     */
    override fun assetViewed(assetName: String?) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Dashboard,
            elementName = ElementName.BLR_BANNER_DISMISS_BUTTON,
            elementAsset = assetName,
            elementStyle = ElementStyle.ICON,
        )
    }

    override fun assetDismissed(assetName: String?) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Dashboard,
            elementName = ElementName.TAX_SERVICES_DISMISS_BUTTON,
            elementAsset = assetName,
            elementStyle = ElementStyle.ICON,
        )
    }

    /**
     * The caller supplies the style here, while the two asset methods above always send ICON; the
     * two action methods differ only in element name.
     */
    override fun bannerActionTapped(buttonText: String, buttonStyle: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Dashboard,
            elementName = ElementName.BANNER_CTA_TAX_SERVICES,
            elementText = buttonText,
            elementStyle = buttonStyle,
        )
    }

    override fun bannerActionPressed(buttonText: String, buttonStyle: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Dashboard,
            elementName = ElementName.BANNER_CTA_BLR,
            elementText = buttonText,
            elementStyle = buttonStyle,
        )
    }
}
