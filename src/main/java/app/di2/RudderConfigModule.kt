/*
 * Supplies a RudderStack configuration builder preset to flush its event queue at ten events.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.rudderstack.android.sdk.core.RudderConfig

@Module
@InstallIn(SingletonComponent::class)
object RudderConfigModule {
    /**
     * This binding has no scope, so every injection gets a new Builder. Settings one caller adds
     * do not reach another.
     */
    @Provides
    fun provideRudderConfig(): RudderConfig.Builder {
        // The flush queue size is set to 10 events.
        return RudderConfig.Builder()
            .withFlushQueueSize(10)
    }
}
