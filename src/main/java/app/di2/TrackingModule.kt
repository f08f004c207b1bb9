package app.di2

import android.app.Application
import app.analytics.avo.fontScaleToString
import app.analytics.avo.uiModeToDisplayTheme
import app.analytics3.SessionEvents
import app.analytics3.SessionTracker
import app.auth.analytics.AuthAnalytics
import app.auth.analytics.AvoAuthAnalytics
import analytics.RudderAnalyticsTracker
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.AvoEnv
import com.ixbevia.core.analytics.AvoEventTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Analytics events: the Avo tracker, sending to the Rudder destination, with the same starting properties the session
 * tracker sends (it updates them as the session changes), and the trackers built on it.
 */
@Module
@InstallIn(SingletonComponent::class)
object TrackingModule {
    @Provides
    @Singleton
    fun avo(application: Application, rudderstackAnalytics: RudderAnalyticsTracker): Avo {
        val configuration = application.resources.configuration
        return AvoEventTracker(
            env = AvoEnv.PROD,
            deviceType = Avo.DeviceType.NATIVE_MOBILE,
            visitUuid = null,
            appFontSize = fontScaleToString(configuration.fontScale),
            channel = Avo.Channel.NATIVE,
            formFactor = Avo.FormFactor.PHONE,
            accountUuid = null,
            trackingConsent = listOf(Avo.TrackingConsent.ESSENTIAL),
            displayTheme = uiModeToDisplayTheme(configuration.uiMode),
            businessEntityUuid = null,
            entitlements = null,
            marketingConsent = false,
            rudderStackDestination = rudderstackAnalytics,
        )
    }

    @Provides
    @Singleton
    fun sessionEvents(application: Application, avo: Avo): SessionEvents = SessionTracker(application, avo)

    @Provides
    @Singleton
    fun authAnalytics(avo: Avo): AuthAnalytics = AvoAuthAnalytics(avo)
}
