package app.di2

import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositConfiguration
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositLauncher
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositListener
import app.plaid.PlaidSignaler
import app.plaid.impl.PlaidSignalerImpl
import app.banner2.BannerDismissalStore
import app.dashboard.BannerRepository
import com.ixbevia.data.dashboard.impl.repository.DefaultBannerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import session.UserSessionRepository

/**
 * Moved out of AppModule and RepositoryModule: the check deposit, Plaid, push and dashboard banner providers, which
 * build on the banking component library, the Plaid signaler, the push handler and the banner cards; they join the
 * graph with those features.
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
    fun providePlaidSignaler(): PlaidSignaler {
        return PlaidSignalerImpl()
    }

    /**
     * The constructor takes the dismissal store first, then the session repository.
     */
    @Provides
    @Singleton
    fun bannerRepository(
        userSessionRepository: UserSessionRepository,
        bannerStorage: BannerDismissalStore
    ): BannerRepository {
        return DefaultBannerRepository(bannerStorage, userSessionRepository)
    }
}
