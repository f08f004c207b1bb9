/*
 * Binds ErrorReporting to a single Sentry-backed reporter that every other module in this graph
 * receives.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.errors.sentry.SentryErrorReporter
import app.state.api.AppState
import com.ixbevia.core.errors.reporting.ErrorReporting
import config.AppEnvironment

/**
 * Declared as an object, so no module instance is created.
 */
@Module
@InstallIn(SingletonComponent::class)
object ErrorReportingModule {
    /**
     * The DSN is fixed in code and is the same for every AppEnvironment. Only the environment and
     * app state vary the reporter's setup.
     */
    @Provides
    @Singleton
    fun provideSentryErrorReporting(
        environment: AppEnvironment,
        appState: AppState,
    ): ErrorReporting = SentryErrorReporter(
        environment = environment,
        appState = appState,
        dsn = "https://YOUR_SENTRY_PUBLIC_KEY@YOUR_SENTRY_ORG.ingest.sentry.io/YOUR_SENTRY_PROJECT_ID"
    )
}
