/*
 * Provides the banking Plaid signaler and three analytics trackers. Each is @Singleton in
 * SingletonComponent, so the whole app shares one instance of each, and every tracker wraps the
 * injected Avo.
 */
package app.di2

import app.analytics.PlaidAnalytics
import app.analytics2.CheckDepositAnalytics
import app.analytics2.CheckDepositTracker
import app.analytics3.AssetEvents
import app.analytics3.FinancesAnalytics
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
 * Finances and banking: the Plaid signaler (moved out of FeatureServicesModule) and the finances, Plaid and check
 * deposit analytics.
 */
@Module
@InstallIn(SingletonComponent::class)
object BankingModule {
    /**
     * One PlaidSignalerImpl for the app, so every class that injects PlaidSignaler talks to the
     * same object.
     */
    @Provides
    @Singleton
    fun providePlaidSignaler(): PlaidSignaler {
        return PlaidSignalerImpl()
    }

    /**
     * PlaidAnalyticsTracker receives the callbacks declared by app.analytics.PlaidAnalytics.
     */
    @Provides
    @Singleton
    fun plaidAnalytics(avo: Avo): PlaidAnalytics = PlaidAnalyticsTracker(avo)

    @Provides
    @Singleton
    fun financesAnalytics(avo: Avo): AssetEvents = FinancesAnalytics(avo)

    /**
     * Exposed only through the CheckDepositTracker interface.
     */
    @Provides
    @Singleton
    fun checkDepositAnalytics(avo: Avo): CheckDepositTracker = CheckDepositAnalytics(avo)
}
