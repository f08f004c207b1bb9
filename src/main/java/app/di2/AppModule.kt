/*
 * Registers app-wide bindings in Hilt's singleton component, mapping interfaces to concrete
 * implementations. Some providers only rebind an injected implementation to its interface, while
 * others build an implementation from injected dependencies. Methods marked @Singleton run once
 * per component, and their result is shared. Unmarked methods run on every injection.
 * SessionObserver pulls many of these bindings together, including the AppNotificationManager
 * built below and the UserSupport, FeatureFlagService and ErrorReporting bindings from the sibling
 * modules, plus the process-wide lifecycle scope.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.ApolloClient
import com.ixbevia.app.activities.main.MainActivity
import com.ixbevia.app.analytics.AnalyticsDebuggerManager
import app.lifecycle.ActivityLifecycleObserver
import com.ixbevia.app.framework.session.SessionObserver
import com.ixbevia.app.moduleadapter.core.ui.ZenWebviewServicesAdapter
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.ui.composable.common.webview.WebviewAuthProvider
import com.ixbevia.data.deeplinks.impl.ChannelDeepLinkDispatcher
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkSignalStore
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.data.notifications.impl.DefaultAppNotificationManager
import account.cache.AccountCache
import app.analytics3.SessionEvents
import app.auth.analytics.AuthAnalytics
import app.businessentity.BusinessEntityRepository
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkRepository
import app.di.AppForegroundMonitor
import app.di.ForegroundProvider
import app.lifecycle2.LifecycleCallbacks
import session.SessionController
import entitlement.EntitlementRepository
import cookies.PersistentCookieJar
import app.state.api.AppState
import calsanex.CalsaNexRepository
import universallinks.UniversalLinkRepository
import session.UserSessionRepository
import install.InstallTracker
import app.install.impl.InstallTrackerImpl
import app.config.AppInfo
import repository.DocumentCenterRepository
import notifications.AppNotificationManager
import notifications.PushNotificationAnalytics
import notifications.PushNotificationRepository
import support.UserSupport

/**
 * Declared as an object, so Hilt calls its provider functions without creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * This binding has no scope, so the method runs on every request for DeeplinkDispatcher.
     * Whether callers share one ChannelDeepLinkDispatcher depends only on how that class itself is
     * bound.
     */
    @Provides
    fun provideDeepLinkDispatcher(
        channelDeepLinkDispatcher: ChannelDeepLinkDispatcher,
    ): DeeplinkDispatcher = channelDeepLinkDispatcher

    /**
     * Scoped to the singleton component, so every injector of DeeplinkRepository sees the same
     * store and any signals it holds.
     */
    @Provides
    @Singleton
    fun provideDeepLinkResolver(): DeeplinkRepository {
        // Built by hand with no arguments rather than through constructor injection.
        return DefaultDeepLinkSignalStore()
    }

    /**
     * Only one InstallTrackerImpl exists per component, so its setup runs once with the AppInfo
     * and ErrorReporting given here.
     */
    @Provides
    @Singleton
    fun provideInstallTracker(
        appsFlyerConfiguration: AppInfo,
        errorReporting: ErrorReporting,
    ): InstallTracker {
        // Arguments are positional, with AppInfo first and ErrorReporting second.
        return InstallTrackerImpl(appsFlyerConfiguration, errorReporting)
    }

    /**
     * This method has no scope, so every injection of WebviewAuthProvider gets a new adapter. The
     * adapters still share the SessionController and AccountCache they wrap, whenever those are
     * bound as singletons.
     */
    @Provides
    fun provideWebviewServices(
        sessionManager: SessionController,
        userRepository: AccountCache,
    ): WebviewAuthProvider {
        // The order must stay session controller first, then account cache, because the arguments
        // are positional.
        return ZenWebviewServicesAdapter(
            sessionManager,
            userRepository,
        )
    }

    /**
     * Arguments are passed by position, so their order must match the SessionObserver constructor.
     * The process-wide lifecycle scope sits between calsaNexRepository and sessionManager.
     */
    @Provides
    @Singleton
    fun provideSessionObserver(
        apolloClient: ApolloClient,
        appNotificationManager: AppNotificationManager,
        businessEntityRepo: BusinessEntityRepository,
        cookieJar: PersistentCookieJar,
        deviceRegistrationRepository: LifecycleCallbacks,
        documentCenterRepository: DocumentCenterRepository,
        entitlementRepository: EntitlementRepository,
        errorReporting: ErrorReporting,
        featureFlagService: FeatureFlagService,
        loginAnalytics: AuthAnalytics,
        calsaNexRepository: CalsaNexRepository,
        sessionManager: SessionController,
        systemAnalytics: SessionEvents,
        universalLinksRepository: UniversalLinkRepository,
        userRepository: AccountCache,
        userSessionRepository: UserSessionRepository,
        userSupport: UserSupport,
    ): SessionObserver = SessionObserver(
        apolloClient,
        appNotificationManager,
        businessEntityRepo,
        cookieJar,
        deviceRegistrationRepository,
        documentCenterRepository,
        entitlementRepository,
        errorReporting,
        featureFlagService,
        loginAnalytics,
        calsaNexRepository,
        ProcessLifecycleOwner.get().lifecycleScope,
        sessionManager,
        systemAnalytics,
        universalLinksRepository,
        userRepository,
        userSessionRepository,
        userSupport,
    )

    /**
     * Like the deep-link dispatcher binding, this rebinds the injected AppForegroundMonitor
     * without adding a scope of its own.
     */
    @Provides
    fun provideAppLifecycleState(
        androidAppLifecycleStateProvider: AppForegroundMonitor,
    ): ForegroundProvider = androidAppLifecycleStateProvider

    /** The Avo debugger's switch over the main activity; its overrides do nothing in this build. */
    @Provides
    fun provideAnalyticsDebuggerManager(): AnalyticsDebuggerManager = ActivityLifecycleObserver()

    /**
     * This is a singleton because SessionObserver and any other injector must share the same
     * notification manager.
     */
    @Provides
    @Singleton
    fun provideAppNotificationManager(
        application: Application,
        appState: AppState,
        pushNotificationRepository: PushNotificationRepository,
        pushNotificationAnalytics: PushNotificationAnalytics,
    ): AppNotificationManager {
        // Named arguments keep this call correct even if the constructor's parameter order
        // changes. The MainActivity class object is passed rather than an activity instance, so
        // the manager keeps no reference to a live activity.
        return DefaultAppNotificationManager(
            application = application,
            appState = appState,
            pushNotificationRepository = pushNotificationRepository,
            pushNotificationAnalytics = pushNotificationAnalytics,
            activityClass = MainActivity::class.java,
        )
    }

}
