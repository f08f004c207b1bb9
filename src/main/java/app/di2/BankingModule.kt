package app.di2

import app.analytics.PlaidAnalytics
import app.analytics.plaid.PlaidAnalyticsTracker
import app.plaid.impl.PlaidSignalerImpl
import com.ixbevia.banking.plaid.PlaidSignaler
import com.ixbevia.core.analytics.Avo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Banking: the Plaid signaler (moved out of FeatureServicesModule) and the Plaid analytics.
 */
@Module
@InstallIn(SingletonComponent::class)
object BankingModule {
    @Provides
    @Singleton
    fun providePlaidSignaler(): PlaidSignaler {
        return PlaidSignalerImpl()
    }

    @Provides
    @Singleton
    fun plaidAnalytics(avo: Avo): PlaidAnalytics = PlaidAnalyticsTracker(avo)
}
