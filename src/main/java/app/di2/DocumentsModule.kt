package app.di2

import analytics.Analytics
import app.analytics.documents.AvoDocumentAnalytics
import app.analytics.documents.DocumentAnalytics
import app.analytics3.EventDetailsAnalytics
import app.document.viewer.DocumentViewer
import app.document.viewer.DocumentViewerImpl
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.ui.utils.AccountantUriFilter
import com.ixbevia.core.ui.utils.UriFilter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Compliance and documents: the document analytics, the filter of links that open in an outside
 * app, the document viewer signaler and the compliance event details' analytics.
 */
@Module
@InstallIn(SingletonComponent::class)
object DocumentsModule {
    @Provides
    fun documentAnalytics(avo: Avo): DocumentAnalytics = AvoDocumentAnalytics(avo)

    @Provides
    fun uriFilter(): UriFilter = AccountantUriFilter()

    @Provides
    @Singleton
    fun documentViewer(): DocumentViewer = DocumentViewerImpl()

    @Provides
    @Singleton
    fun eventDetailsAnalytics(avo: Avo): Analytics = EventDetailsAnalytics(avo)
}
