/*
 * Every provider here is @Singleton in Hilt's application component, so each dashboard binding is
 * built once and shared by all injection sites. Two of them wrap the single Avo tracker, and the
 * banner repository is built from the dismissal store and session repository that Hilt supplies.
 */
package app.di2

import app.analytics3.AccountEvents
import app.analytics3.BannerAnalytics
import app.analytics3.BannerEvents
import app.analytics3.DashboardAnalytics
import app.banner2.BannerDismissalStore
import app.dashboard.BannerRepository
import app.document.viewer.DocumentViewer
import app.document.viewer.DocumentViewerImpl
import com.ixbevia.core.analytics.Avo
import com.ixbevia.data.dashboard.impl.repository.DefaultBannerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import session.UserSessionRepository

/**
 * The dashboard's analytics, its banner cards (moved here from FeatureServicesModule), the compliance
 * event details' analytics and the document viewer signaler the dashboard opens documents through.
 */
@Module
@InstallIn(SingletonComponent::class)
object DashboardModule {
    /**
     * Account events and banner events both get the same Avo singleton, so they are sent through
     * one tracker.
     */
    @Provides
    @Singleton
    fun accountEvents(avo: Avo): AccountEvents = DashboardAnalytics(avo)

    @Provides
    @Singleton
    fun bannerEvents(avo: Avo): BannerEvents = BannerAnalytics(avo)

    /**
     * This provider takes no dependencies, and the singleton scope means every injection site gets
     * the same DocumentViewerImpl.
     */
    @Provides
    @Singleton
    fun documentViewer(): DocumentViewer = DocumentViewerImpl()

    @Provides
    @Singleton
    fun bannerRepository(
        userSessionRepository: UserSessionRepository,
        bannerStorage: BannerDismissalStore
    ): BannerRepository {
        // DefaultBannerRepository takes the dismissal store first and the session repository
        // second, which is the reverse of this method's parameter order.
        return DefaultBannerRepository(bannerStorage, userSessionRepository)
    }
}
