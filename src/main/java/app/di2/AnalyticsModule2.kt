/*
 * Supplies app-wide analytics objects to Hilt's singleton component, so each is built once on
 * first request and then shared. Avo feeds two wrappers: PermissionTracker, bound as
 * PassCodeListener, and AlertTracker, bound as AlertDisplayer. RudderAnalyticsTracker depends on
 * the RudderClient built here, so the first request for the tracker also creates that client.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.app.Application
import app.analytics.AlertDisplayer
import app.analytics.PassCodeListener
import analytics.permissions.AlertTracker
import analytics.permissions.PermissionTracker
import app.state.api.AppState
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.errors.reporting.ErrorReporting
import analytics.RudderAnalyticsTracker

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {
    @Provides
    @Singleton
    fun analyticsTracker(
        avo: Avo,
        appState: AppState,
        application: Application
    ): PassCodeListener {
        return PermissionTracker(avo, appState, application)
    }

    @Provides
    @Singleton
    fun analyticsLogger(avo: Avo): AlertDisplayer {
        return AlertTracker(avo)
    }

    @Provides
    @Singleton
    fun rudderstackClient(application: Application, rudderConfigBuilder: RudderConfig.Builder): RudderClient {
        // Both the write key and the data plane URL come from ApiKeys.
        return RudderClient.getInstance(
            application,
            ApiKeys.rudderstackWriteKey,
            rudderConfigBuilder
                .b(ApiKeys.rudderstackDataPlaneUrl)
                .e(false)
                .d(false)
                .a()
        )
    }

    @Provides
    @Singleton
    fun rudderstackAnalytics(
        rudderstackClient: RudderClient,
        errorReporting: ErrorReporting,
    ): RudderAnalyticsTracker {
        return RudderAnalyticsTracker(rudderstackClient, errorReporting)
    }
}
