/*
 * Builds the sign-in graph in dependency order. First comes an Auth0 account from AuthConfig's
 * clientId and domain. The authentication API client is made from that account, and a
 * SecureCredentialsManager kept in SharedPreferences is wrapped in the app's adapter.
 * Auth0SessionManager combines these with AuthService to act as the SessionController, and
 * AuthFailureObserver wraps that same controller. Every binding is a singleton except
 * authTokenValues.
 */
package app.di2

import android.app.Application
import app.analytics.PassCodeListener
import app.auth.AuthConfig
import app.serialization2.AuthTokenValues
import app.session.IdleTimeoutProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.core.auth.impl.AuthService
import com.ixbevia.core.auth.impl.auth0.Auth0AuthService
import com.ixbevia.core.auth.impl.auth0.Auth0SessionManager
import com.ixbevia.core.auth.impl.storage.SecureAuth0CredentialsManagerAdapter
import com.ixbevia.core.errors.reporting.ErrorReporting
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import session.SessionController

/** Sign-in: the Auth0 SDK for the configured tenant, the app's credentials store and its session manager. */
@Module
@InstallIn(SingletonComponent::class)
object SessionModule {
    /**
     * One Auth0 account is shared by authenticationClient and authService, so both use the same
     * clientId and domain.
     */
    @Provides
    @Singleton
    fun auth0(config: AuthConfig): Auth0 = Auth0(config.clientId, config.domain)

    @Provides
    @Singleton
    fun authenticationClient(auth0: Auth0): AuthenticationAPIClient = AuthenticationAPIClient(auth0)

    /**
     * Unscoped: each injection point gets a new IdleTimeoutProvider, while the singleton
     * credentialsManager keeps the one it received when first built.
     */
    @Provides
    fun authTokenValues(): AuthTokenValues = IdleTimeoutProvider()

    /**
     * The SecureCredentialsManager stores credentials through SharedPreferencesStorage on the
     * Application context and uses the same AuthenticationAPIClient instance that
     * sessionController gets.
     */
    @Provides
    @Singleton
    fun credentialsManager(
        application: Application,
        authTokenValues: AuthTokenValues,
        client: AuthenticationAPIClient,
        errorReporting: ErrorReporting,
    ): SecureAuth0CredentialsManagerAdapter = SecureAuth0CredentialsManagerAdapter(
        authTokenValues,
        SecureCredentialsManager(application, client, SharedPreferencesStorage(application)),
        errorReporting,
    )

    /**
     * Passed to Auth0SessionManager as its webAuthProvider.
     */
    @Provides
    @Singleton
    fun authService(auth0: Auth0, config: AuthConfig): AuthService = Auth0AuthService(auth0, config)

    /**
     * Receives the singleton client and credentials adapter built above, so the session manager
     * and the credentials store share one instance of each.
     */
    @Provides
    @Singleton
    fun sessionController(
        appAnalytics: PassCodeListener,
        client: AuthenticationAPIClient,
        credentialsManager: SecureAuth0CredentialsManagerAdapter,
        errorReporting: ErrorReporting,
        authService: AuthService,
    ): SessionController = Auth0SessionManager(
        appAnalytics = appAnalytics,
        client = client,
        credentialsManager = credentialsManager,
        errorReporting = errorReporting,
        webAuthProvider = authService,
    )

    /**
     * NetworkModule also injects this SessionController into ZenInterceptor and ZenAuthenticator,
     * so auth failures and request handling act on one session.
     */
    @Provides
    @Singleton
    fun authFailureObserver(sessionManager: SessionController): AuthFailureObserver = AuthFailureObserver(sessionManager)
}
