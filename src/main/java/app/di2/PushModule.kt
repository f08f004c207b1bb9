/*
 * Builds the process's single push notification handler. It hands the handler the notification
 * manager, the application, the lifecycle callbacks and the install tracker, and runs it in the
 * process lifecycle's coroutine scope.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.LifecycleCallbacks
import com.ixbevia.app.framework.notification.FirebasePushNotificationHandler
import com.ixbevia.app.framework.notification.PushNotificationHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import install.InstallTracker
import javax.inject.Singleton
import notifications.AppNotificationManager

/** The push handler FirebaseCloudMessagingService hands messages and new tokens to (moved out of FeatureServicesModule). */
@Module
@InstallIn(SingletonComponent::class)
object PushModule {
    /**
     * The parameter named deviceRegistrationRepository is typed LifecycleCallbacks and is passed
     * positionally as the handler's third argument.
     */
    @Provides
    @Singleton
    fun providePushNotificationHandler(
        appNotificationManager: AppNotificationManager,
        application: Application,
        deviceRegistrationRepository: LifecycleCallbacks,
        installTracker: InstallTracker,
    ): PushNotificationHandler {
        // The scope comes from ProcessLifecycleOwner, so work the handler launches is tied to the
        // app process rather than to an activity or screen.
        return FirebasePushNotificationHandler(
            appNotificationManager,
            application,
            deviceRegistrationRepository,
            installTracker,
            scope = ProcessLifecycleOwner.get().lifecycleScope
        )
    }
}
