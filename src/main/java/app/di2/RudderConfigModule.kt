package app.di2

import com.rudderstack.android.sdk.core.RudderConfig

object RudderConfigModule {
    fun provideRudderConfig(): RudderConfig.Builder {
        // Events are queued and sent in batches of ten.
        val builder = RudderConfig.Builder()
            .withFlushQueueSize(10)

        return builder
    }
}
