/*
 * Reports Finances screen events to Avo: a screen view on entry, a screen exit when dismissed, and
 * element clicks in between. Each method issues one call with ScreenEvent.Finances. The button,
 * link, toggle and action methods all send the same fields under FINANCES_ITEM, so their events
 * are identical for equal arguments.
 */
package app.analytics3

import app.analytics.avo.logElementClick
import app.analytics.avo.logScreenExit
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle

class FinancesAnalytics(
    private val avo: Avo,
) : AssetEvents {
    /**
     * Pairs with assetsDismissed, which logs the exit of the same screen.
     */
    override fun assetsPageViewed() {
        avo.logScreenView(
            screenInfo = ScreenEvent.Finances,
        )
    }

    /**
     * This is the only click here with the FAQ element name and a fixed ICON style, and it sends
     * no text.
     */
    override fun assetSelected(elementAsset: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Finances,
            elementName = ElementName.FINANCES_FAQ,
            elementAsset = elementAsset,
            elementStyle = ElementStyle.ICON,
        )
    }

    override fun assetButtonPressed(buttonText: String, elementAsset: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Finances,
            elementName = ElementName.FINANCES_ITEM,
            elementAsset = elementAsset,
            elementText = buttonText,
        )
    }

    override fun assetLinkPressed(buttonText: String, elementAsset: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Finances,
            elementName = ElementName.FINANCES_ITEM,
            elementAsset = elementAsset,
            elementText = buttonText,
        )
    }

    override fun assetToggled(buttonText: String, elementAsset: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Finances,
            elementName = ElementName.FINANCES_ITEM,
            elementAsset = elementAsset,
            elementText = buttonText,
        )
    }

    override fun assetActionPressed(buttonText: String, elementAsset: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Finances,
            elementName = ElementName.FINANCES_ITEM,
            elementAsset = elementAsset,
            elementText = buttonText,
        )
    }

    override fun assetsDismissed() {
        avo.logScreenExit(
            screenInfo = ScreenEvent.Finances,
        )
    }
}
