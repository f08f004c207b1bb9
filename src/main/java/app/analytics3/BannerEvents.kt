/*
 * Declares banner analytics calls. Action presses and taps carry text and an ElementStyle, and
 * assetViewed and assetDismissed accept a null asset name.
 */
package app.analytics3

import com.ixbevia.core.analytics.model.ElementStyle

interface BannerEvents {
    fun bannerActionPressed(buttonText: String, buttonStyle: ElementStyle)

    fun assetViewed(assetName: String?)

    fun bannerShown(bannerTitle: String)

    fun assetDismissed(assetName: String?)

    fun bannerActionTapped(buttonText: String, buttonStyle: ElementStyle)

    fun bannerDismissed(bannerTitle: String)
}
