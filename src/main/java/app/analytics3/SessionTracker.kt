/*
 * Keeps the latest entitlements, the account and business entity UUIDs, and the display settings.
 * After every change it pushes all of them to Avo as one full set. Each setter stores its argument
 * and then calls trackSession with the stored fields, so values set earlier are sent again rather
 * than dropped. clear() nulls only the two UUIDs and keeps entitlements.
 */
package app.analytics3

import android.app.Application
import app.analytics.avo.fontScaleToString
import app.analytics.avo.uiModeToDisplayTheme
import com.ixbevia.core.analytics.Avo

/**
 * Tracking collaborator that maintains session-level context (entitlements,
 * account UUIDs, display config) and propagates it as Avo super-properties.
 */
class SessionTracker(
    app: Application,
    private val avo: Avo
) : SessionEvents {

    private var entitlements: List<String>? = null
    private var businessEntityUuid: String? = null
    private var accountUuid: String? = null
    /**
     * These are read once at construction, and later configuration changes reach Avo only through
     * setDisplayConfig.
     */
    private var fontScale = app.applicationContext.resources.configuration.fontScale
    private var uiMode = app.applicationContext.resources.configuration.uiMode

    private fun trackSession(
        accountUuid: String?,
        businessEntityUuid: String?,
        entitlements: List<String>?,
        fontScale: Float,
        uiMode: Int
    ) {
        // Besides the five arguments, every call sends fixed values: native mobile device, native
        // channel, phone form factor, essential-only tracking consent, null as the second argument
        // and false as the last.
        avo.setSuperProperties(
            Avo.DeviceType.NATIVE_MOBILE,
            null,
            fontScaleToString(fontScale),
            Avo.Channel.NATIVE,
            Avo.FormFactor.PHONE,
            accountUuid,
            listOf(Avo.TrackingConsent.ESSENTIAL),
            uiModeToDisplayTheme(uiMode),
            businessEntityUuid,
            entitlements,
            false
        )
    }

    override fun setEntitlements(entitlements: List<String>?) {
        this.entitlements = entitlements
        trackSession(accountUuid, businessEntityUuid, entitlements, fontScale, uiMode)
    }

    override fun setBusinessEntityUuid(businessEntityUuid: String?) {
        this.businessEntityUuid = businessEntityUuid
        trackSession(accountUuid, businessEntityUuid, entitlements, fontScale, uiMode)
    }

    override fun setAccountUuid(accountUuid: String?) {
        this.accountUuid = accountUuid
        trackSession(accountUuid, businessEntityUuid, entitlements, fontScale, uiMode)
    }

    override fun clear() {
        accountUuid = null
        businessEntityUuid = null
        trackSession(null, null, entitlements, fontScale, uiMode)
    }

    override fun setDisplayConfig(fontScale: Float, uiMode: Int) {
        this.fontScale = fontScale
        this.uiMode = uiMode
        trackSession(accountUuid, businessEntityUuid, entitlements, fontScale, uiMode)
    }
}
