package app.di2

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixbevia.app.framework.notification.FirebasePushNotificationHandler
import com.ixbevia.app.framework.notification.PushNotificationHandler
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositConfiguration
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositLauncher
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositListener
import app.banner2.BannerDismissalStore
import app.dashboard.BannerRepository
import app.lifecycle2.LifecycleCallbacks
import com.ixbevia.data.dashboard.impl.repository.DefaultBannerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import install.InstallTracker
import javax.inject.Singleton
import notifications.AppNotificationManager
import session.UserSessionRepository

/**
 * Moved out of AppModule and RepositoryModule: the check deposit, push and dashboard banner providers, which build on
 * the banking component library, the push handler and the banner cards; they join the graph with those features (the
 * Plaid signaler is in BankingModule).
 */
@Module
@InstallIn(SingletonComponent::class)
object FeatureServicesModule {
    @Provides
    @Singleton
    fun provideCheckDeposit(
        checkDepositConfiguration: CheckDepositConfiguration,
    ): CheckDepositListener {
        return CheckDepositLauncher(checkDepositConfiguration)
    }

    @Provides
    @Singleton
    fun providePushNotificationHandler(
        appNotificationManager: AppNotificationManager,
        application: Application,
        deviceRegistrationRepository: LifecycleCallbacks,
        installTracker: InstallTracker,
    ): PushNotificationHandler {
        // The scope comes from ProcessLifecycleOwner, so it lives as long as the app process and
        // is not cancelled when an activity is destroyed.
        return FirebasePushNotificationHandler(
            appNotificationManager,
            application,
            deviceRegistrationRepository,
            installTracker,
            lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope
        )
    }
}
