package app.di2

import android.app.Application
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.featureflag.AnonymousIdProvider
import com.ixbevia.data.featureflag.FeatureFlagReader
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.data.featureflag.impl.LaunchDarklyClientFactory
import com.ixbevia.data.featureflag.impl.LaunchDarklyFeatureFlagService
import config.AppEnvironment
import app.text.TextSource

class FeatureFlagModule {

    fun provideFeatureFlagService(
        app: Application,
        featureFlagOverrides: FeatureFlagReader,
        environment: AppEnvironment,
        errorReporting: ErrorReporting,
        deviceTokenService: TextSource,
        launchDarklyStorage: AnonymousIdProvider,
    ): FeatureFlagService {
        // The anonymous ID is read once, here. If launchDarklyStorage later changes it, this
        // service keeps the old value.
        return LaunchDarklyFeatureFlagService(
            anonymousId = launchDarklyStorage.anonymousId,
            deviceIdService = deviceTokenService,
            environmentProvider = environment,
            errorReporting = errorReporting,
            featureFlagsOverride = featureFlagOverrides,
            launchDarklyClientFactory = LaunchDarklyClientFactory(app, key = ApiKeys.launchDarklyApiKey)
        )
    }
}
