package app.di2

import app.analytics.documents.AvoDocumentAnalytics
import app.analytics.documents.DocumentAnalytics
import com.ixbevia.core.analytics.Avo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Documents: their analytics (the document viewer signaler is bound in DashboardModule, the link
 * filter in ProductsModule).
 */
@Module
@InstallIn(SingletonComponent::class)
object DocumentsModule {
    @Provides
    fun documentAnalytics(avo: Avo): DocumentAnalytics = AvoDocumentAnalytics(avo)
}
