/*
 * Sends compliance tab events to the injected Avo. Each method logs one screen view, click or
 * impression, and each fixes its element name. All but trackEvent report against
 * ScreenEvent.ComplianceTab.
 */
package analytics

import app.analytics.avo.logElementClick
import app.analytics.avo.logElementImpression
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import javax.inject.Inject

/**
 * Compliance tab events, reported against ScreenEvent.ComplianceTab.
 */
class Analytics @Inject constructor(private val avo: Avo) {
    fun trackScreenViewed() = avo.logScreenView(ScreenEvent.ComplianceTab)

    /**
     * Logged as a RELOAD click with no button text or style, unlike the error reload below.
     */
    fun trackPullToRefresh() = avo.logElementClick(ScreenEvent.ComplianceTab, elementName = ElementName.RELOAD)

    /**
     * Uses the same ERROR_RELOAD name as trackEvent at the end. Only the screen tells them apart:
     * ComplianceTab here, Dashboard there.
     */
    fun trackReloadScreen(buttonText: String, elementStyle: ElementStyle) =
        avo.logElementClick(ScreenEvent.ComplianceTab, buttonText, ElementName.ERROR_RELOAD, elementStyle = elementStyle)

    fun trackUpsellCtaClicked(buttonText: String, elementStyle: ElementStyle) =
        avo.logElementClick(ScreenEvent.ComplianceTab, buttonText, ElementName.COMPLIANCE_UPSELL, elementStyle = elementStyle)

    /**
     * An impression, not a click: the score string is passed through unchanged as the element
     * value.
     */
    fun trackScorecardDisplayed(score: String) =
        avo.logElementImpression(ScreenEvent.ComplianceTab, elementName = ElementName.COMPLIANCE_SCORECARD, elementValue = score)

    /** The education widget's error reload on the dashboard. */
    fun trackEvent(buttonText: String, elementStyle: ElementStyle) =
        avo.logElementClick(ScreenEvent.Dashboard, buttonText, ElementName.ERROR_RELOAD, elementStyle = elementStyle)
}
