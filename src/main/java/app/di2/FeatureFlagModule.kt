/*
 * Builds the one FeatureFlagService, backed by LaunchDarkly, for the singleton component. The
 * anonymous ID is read from the injected AnonymousIdProvider at build time. The client factory is
 * created from the Application and the key in ApiKeys. The overrides reader, environment, error
 * reporting and TextSource are handed straight to the service.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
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

/**
 * This is a class rather than an object, so Hilt creates an instance of it before calling the
 * provider. It holds no state.
 */
@Module
@InstallIn(SingletonComponent::class)
class FeatureFlagModule {

    /**
     * As a singleton, this runs at most once per component, on the first injection of
     * FeatureFlagService.
     */
    @Provides
    @Singleton
    fun provideFeatureFlagService(
        app: Application,
        featureFlagOverrides: FeatureFlagReader,
        environment: AppEnvironment,
        errorReporting: ErrorReporting,
        deviceTokenService: TextSource,
        launchDarklyStorage: AnonymousIdProvider,
    ): FeatureFlagService {
        // getAnonymousId is called once, so the service keeps that ID for the life of the
        // component even if the provider later returns a different one.
        return LaunchDarklyFeatureFlagService(
            anonymousUserId = launchDarklyStorage.getAnonymousId(),
            deviceTokenService = deviceTokenService,
            environment = environment,
            errorReporting = errorReporting,
            featureFlagOverrides = featureFlagOverrides,
            ldWrapper = LaunchDarklyClientFactory(app, apiKey = ApiKeys.launchDarklyApiKey)
        )
    }
}
