/*
 * Builds core app objects from the Application: the Context, the environment description, the
 * preferences-backed app state and developer flags, a StrictMode configurator reading those flags,
 * and the AppsFlyer settings.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.config.AppInfo
import app.context.getVersionName
import app.devtools.Callback
import app.devtools.DeveloperToolPredicate
import app.state.AppStatePrefs
import app.state.api.AppState
import com.ixbevia.app.utils.ApiKeys
import com.ixbevia.core.impl.dev.PreferencesDeveloperToolFlags
import config.AppEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import devtools.StrictModeConfigurator
import javax.inject.Singleton

/** The app's own settings and state: its context, environment, stored state, developer toggles. */
@Module
@InstallIn(SingletonComponent::class)
object CoreModule {
    /**
     * Unscoped, yet it always returns the same Application, so this Context lives as long as the
     * app.
     */
    @Provides
    fun context(application: Application): Context = application

    /**
     * The environment name is the fixed value "local"; only the version is read from the installed
     * app.
     */
    @Provides
    @Singleton
    fun environment(application: Application): AppEnvironment =
        AppEnvironment(platform = "android", version = application.getVersionName(), environmentName = "local")

    @Provides
    @Singleton
    fun appState(context: Context): AppState = AppStatePrefs(context)

    /**
     * The flags are kept in the private "developer_tools" preferences file; renaming the file
     * changes which stored flags are read.
     */
    @Provides
    @Singleton
    fun developerToolFlags(application: Application): DeveloperToolPredicate =
        PreferencesDeveloperToolFlags(application.getSharedPreferences("developer_tools", Context.MODE_PRIVATE))

    /**
     * Unscoped: each injection builds a new StrictModeConfigurator over the singleton flags.
     */
    @Provides
    fun strictModeInitializer(devToolFlags: DeveloperToolPredicate): Callback = StrictModeConfigurator(devToolFlags)

    /**
     * The key comes from ApiKeys at each injection.
     */
    @Provides
    fun installTrackerConfiguration(): AppInfo = AppInfo(ApiKeys.appsFlyerKey)
}
