/*
 * Binds DeeplinkResolver to one shared DefaultDeepLinkResolver. It is built from the app
 * environment, error reporting and the UniversalLinkRepository that RepositoryModule provides.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.deeplinks.impl.DefaultDeepLinkResolver
import config.AppEnvironment
import app.deeplink.DeeplinkResolver
import universallinks.UniversalLinkRepository

@Module
@InstallIn(SingletonComponent::class)
object DeepLinkModule {
    @Provides
    @Singleton
    fun deepLinkResolver(
        rulesRepository: UniversalLinkRepository,
        errorReporting: ErrorReporting,
        environment: AppEnvironment
    ): DeeplinkResolver {
        // The constructor takes these in a different order from the parameters: environment first
        // and the rules repository last.
        return DefaultDeepLinkResolver(environment, errorReporting, rulesRepository)
    }
}
