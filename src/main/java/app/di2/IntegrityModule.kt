/*
 * Wires app integrity checking. The verdict repository combines three things. A nonce service runs
 * on an Apollo client built from the error interceptor, the OkHttp client and the GraphQL URL. A
 * Google verdict service checks Play services availability and uses a Play Integrity manager. The
 * device token TextSource comes from DataModule. The interceptor is built from that repository,
 * the failure signaler, error reporting and the feature flag service.
 */
package app.di2

import android.app.Application
import app.text.TextSource
import com.apollographql.apollo.ApolloClient
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.network.impl.interceptors.ErrorApolloInterceptor
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.data.integrity.impl.interceptors.DefaultAppIntegrityInterceptor
import com.ixbevia.data.integrity.impl.repository.DefaultAppIntegrityRepository
import com.ixbevia.data.integrity.impl.service.ApolloIntegrityNonceService
import com.ixbevia.data.integrity.impl.service.GoogleIntegrityVerdictService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import integrity.AppIntegrityInterceptor
import javax.inject.Singleton
import network.apollo.createApolloClient
import okhttp3.OkHttpClient
import repository.AppIntegrityVerdictRepository
import s7.GoogleServicesAvailability
import signals.AppIntegrityFailedEvents
import signals.AppIntegrityFailedSignaler

/** App integrity: the verdict (nonce from the API, token from Play Integrity) and the interceptor that sends it. */
@Module
@InstallIn(SingletonComponent::class)
object IntegrityModule {
    /**
     * A single AppIntegrityFailedEvents for the app; the signaler binding below reuses it.
     */
    @Provides
    @Singleton
    fun appIntegrityFailedEvents(): AppIntegrityFailedEvents = AppIntegrityFailedEvents()

    /**
     * Returns the same singleton rather than a new object, so whatever the interceptor signals
     * reaches the one AppIntegrityFailedEvents instance.
     */
    @Provides
    fun appIntegrityFailedSignaler(events: AppIntegrityFailedEvents): AppIntegrityFailedSignaler = events

    /**
     * The nonce is asked for on a client of its own, without the integrity interceptor, which would otherwise ask for a
     * verdict before asking for the nonce.
     */
    @Provides
    @Singleton
    fun appIntegrityVerdictRepository(
        application: Application,
        deviceTokenService: TextSource,
        errorReporting: ErrorReporting,
        errorApolloInterceptor: ErrorApolloInterceptor,
        okHttpClient: OkHttpClient,
    ): AppIntegrityVerdictRepository = DefaultAppIntegrityRepository(
        deviceTokenService = deviceTokenService,
        errorReporting = errorReporting,
        nonceService = ApolloIntegrityNonceService(createApolloClient(errorApolloInterceptor, okHttpClient, ApiKeys.graphQlUrl)),
        verdictService = GoogleIntegrityVerdictService(
            errorReporting,
            GoogleServicesAvailability(application),
            IntegrityManagerFactory.create(application),
        ),
    )

    /**
     * A singleton interceptor, so every client it is added to shares one instance and one verdict
     * repository.
     */
    @Provides
    @Singleton
    fun appIntegrityInterceptor(
        appIntegrityFailedSignaler: AppIntegrityFailedSignaler,
        appIntegrityVerdictRepository: AppIntegrityVerdictRepository,
        errorReporting: ErrorReporting,
        featureFlagService: FeatureFlagService,
    ): AppIntegrityInterceptor = DefaultAppIntegrityInterceptor(
        appIntegrityFailedSignaler,
        appIntegrityVerdictRepository,
        errorReporting,
        featureFlagService,
    )
}
