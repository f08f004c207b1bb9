/*
 * Builds one AuthConfig for the whole app from the ApiKeys client ID followed by six string
 * resources read through the Application. Because it is a singleton, the resources are read once,
 * on first request, and later configuration changes do not rebuild it.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.app.Application
import app.auth.AuthConfig
import com.ixbevia.app.utils.ApiKeys
import app.di.Strings

@Module
@InstallIn(SingletonComponent::class)
object AppConfigModule {
    @Provides
    @Singleton
    fun appConfig(application: Application): AuthConfig = AuthConfig(
        ApiKeys.auth0ClientId,
        application.getString(Strings.authConfigSecond),
        application.getString(Strings.authConfigThird),
        application.getString(Strings.authConfigFourth),
        application.getString(Strings.authConfigFifth),
        application.getString(Strings.authConfigSixth),
        application.getString(Strings.authConfigSeventh)
    )
}
