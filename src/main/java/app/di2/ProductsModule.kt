package app.di2

import analytics.checkout.AnalyticsTracker
import analytics.checkout.CheckoutAnalytics
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.ui.utils.AccountantUriFilter
import com.ixbevia.core.ui.utils.UriFilter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Product suite, product details and checkout: their analytics and the filter for links that open outside the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object ProductsModule {
    @Provides
    fun checkoutAnalytics(avo: Avo): CheckoutAnalytics = AnalyticsTracker(avo)

    @Provides
    fun uriFilter(): UriFilter = AccountantUriFilter()
}
