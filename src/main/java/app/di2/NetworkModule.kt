/*
 * Provides the GraphQL stack to Hilt as single process-wide instances. It covers a persistent
 * cookie jar, the OkHttp client that carries it with two interceptors and an authenticator, the
 * Apollo error interceptor, and the Apollo client built on that OkHttp client. Dagger orders
 * construction by parameter types. So cookieJar comes before okHttpClient, forceUpdateSignaler
 * comes before errorApolloInterceptor, and both of those come before apolloClient. The
 * SessionController that okHttpClient receives is the singleton from SessionModule, the same one
 * behind AuthFailureObserver.
 */
package app.di2

import android.app.Application
import app.network.body.HmacRequestBodyEncoder
import com.apollographql.apollo.ApolloClient
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.network.impl.interceptors.ErrorApolloInterceptor
import com.ixbevia.core.network.impl.interceptors.SignatureInterceptor
import com.ixbevia.core.network.impl.interceptors.ZenAuthenticator
import com.ixbevia.core.network.impl.interceptors.ZenInterceptor
import com.ixbevia.core.network.utils.ForceUpdateEventSignaler
import com.ixbevia.core.network.utils.NetworkMonitor
import config.AppEnvironment
import cookies.PersistentCookieJar
import cookies.SharedPrefsCookieStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import integrity.AppIntegrityInterceptor
import javax.inject.Singleton
import network.apollo.createApolloClient
import okhttp3.OkHttpClient
import session.SessionController

/** The GraphQL client: Apollo over OkHttp with the app's headers, signature, cookies and 401 refresh, and the app integrity header. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Being a singleton, the one jar serves every request of the shared OkHttpClient, so cookies
     * stored from one response are available to later ones; storage goes through
     * SharedPrefsCookieStore on the Application context.
     */
    @Provides
    @Singleton
    fun cookieJar(application: Application): PersistentCookieJar = PersistentCookieJar(SharedPrefsCookieStore(application))

    /**
     * The binding is on the NetworkMonitor type, so errorApolloInterceptor and every other
     * NetworkMonitor injection get this same ForceUpdateEventSignaler.
     */
    @Provides
    @Singleton
    fun forceUpdateSignaler(): NetworkMonitor = ForceUpdateEventSignaler()

    /**
     * OkHttp runs application interceptors in the order they are added, so SignatureInterceptor
     * receives the request after ZenInterceptor has handled it; swapping the two changes what
     * reaches the signer. OkHttp consults ZenAuthenticator when a response comes back 401.
     */
    @Provides
    @Singleton
    fun okHttpClient(
        sessionManager: SessionController,
        environment: AppEnvironment,
        cookieJar: PersistentCookieJar,
    ): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor(ZenInterceptor(sessionManager, environment))
        .addInterceptor(SignatureInterceptor(environment, HmacRequestBodyEncoder(ApiKeys.requestSigningSecret)))
        .authenticator(ZenAuthenticator(sessionManager))
        .build()

    /**
     * The forceUpdateSignaler argument is the singleton NetworkMonitor above, and
     * authFailureObserver wraps the shared SessionController.
     */
    @Provides
    @Singleton
    fun errorApolloInterceptor(
        authFailureObserver: AuthFailureObserver,
        errorReporting: ErrorReporting,
        forceUpdateSignaler: NetworkMonitor,
    ): ErrorApolloInterceptor = ErrorApolloInterceptor(authFailureObserver, errorReporting, forceUpdateSignaler)

    /**
     * newBuilder starts from the client that createApolloClient configured with the error
     * interceptor, OkHttp client and GraphQL URL, then appends appIntegrityInterceptor after the
     * interceptors already registered.
     */
    @Provides
    @Singleton
    fun apolloClient(
        errorApolloInterceptor: ErrorApolloInterceptor,
        okHttpClient: OkHttpClient,
        appIntegrityInterceptor: AppIntegrityInterceptor,
    ): ApolloClient = createApolloClient(errorApolloInterceptor, okHttpClient, ApiKeys.graphQlUrl)
        .newBuilder()
        .addInterceptor(appIntegrityInterceptor)
        .build()
}
