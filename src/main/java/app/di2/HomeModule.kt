/*
 * Binds the home area's analytics interfaces to Avo-backed trackers, and the app state handler to
 * the review prompt policy. No binding here is scoped, so each injection builds a new object.
 */
package app.di2

import app.analytics3.AppReviewAnalytics
import app.analytics3.AppReviewEvents
import app.analytics3.DashboardEvents
import app.analytics3.DashboardTracker
import app.analytics3.MenuEvents
import app.analytics3.MenuTracker
import app.analytics3.SuggestedUpdateEvents
import app.analytics3.SuggestedUpdateTracker
import app.analytics3.TabEvents
import app.analytics3.TabTracker
import app.rating.AppStateHandler
import app.rating.RatingPromptPolicy
import app.state.api.AppState
import com.ixbevia.core.analytics.Avo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Home, tabs, menu and app lifecycle prompts: their analytics and the review prompt policy.
 */
@Module
@InstallIn(SingletonComponent::class)
object HomeModule {
    /**
     * Each injection gets a new RatingPromptPolicy, but all of them are built on the single
     * AppState that CoreModule provides.
     */
    @Provides
    fun appStateHandler(appState: AppState): AppStateHandler = RatingPromptPolicy(appState)

    /**
     * This tracker and the four below each take only the injected Avo.
     */
    @Provides
    fun appReviewEvents(avo: Avo): AppReviewEvents = AppReviewAnalytics(avo)

    @Provides
    fun suggestedUpdateEvents(avo: Avo): SuggestedUpdateEvents = SuggestedUpdateTracker(avo)

    @Provides
    fun dashboardEvents(avo: Avo): DashboardEvents = DashboardTracker(avo)

    @Provides
    fun tabEvents(avo: Avo): TabEvents = TabTracker(avo)

    @Provides
    fun menuEvents(avo: Avo): MenuEvents = MenuTracker(avo)
}
