package app.di2

import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositConfiguration
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositConfigurationProduction
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositLauncher
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Moved out of AppModule: the check deposit provider, which builds on the banking component library (the Plaid signaler
 * is in BankingModule, the push handler in PushModule, the banner repository in DashboardModule).
 */
@Module
@InstallIn(SingletonComponent::class)
object FeatureServicesModule {
    /** The check deposit component's environment, theme and language: production. */
    @Provides
    fun provideCheckDepositConfiguration(): CheckDepositConfiguration = CheckDepositConfigurationProduction

    @Provides
    @Singleton
    fun provideCheckDeposit(
        checkDepositConfiguration: CheckDepositConfiguration,
    ): CheckDepositListener {
        return CheckDepositLauncher(checkDepositConfiguration)
    }
}
