/*
 * Wires two third-party SDKs into the singleton component: the Play review manager, and Intercom
 * wrapped as UserSupport. Intercom is initialized inside its provider, so the SDK starts the first
 * time UserSupport is injected, for example through SessionObserver.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.app.Application
import android.content.Context
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.errors.reporting.ErrorReporting
import io.intercom.android.sdk.Intercom
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import support.IntercomUserSupport
import support.UserSupport

/**
 * Provides dependencies needed for global services.
 */
@Module
@InstallIn(SingletonComponent::class)
class ServicesModule {

    /**
     * One ReviewManager is created from the injected Context and shared by every injector.
     */
    @Provides
    @Singleton
    fun provideSdkClient(context: Context): ReviewManager = ReviewManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideIntercomSupport(application: Application, errorReporting: ErrorReporting): UserSupport {
        // Initialization must come before Intercom.client(). Because the binding is a singleton,
        // this runs only once per component.
        Intercom.initialize(application, ApiKeys.intercomApiKey, ApiKeys.intercomAppId)
        // The wrapper gets the client obtained after initialization and reports its failures
        // through the shared ErrorReporting.
        return IntercomUserSupport(errorReporting = errorReporting, client = Intercom.client())
    }
}
