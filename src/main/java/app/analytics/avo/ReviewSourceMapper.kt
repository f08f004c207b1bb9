/*
 * Gives an app review source only for the document and template library and viewer screens; any
 * other screen yields null, so callers must handle a missing source.
 */
package app.analytics.avo

import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.AppReviewSource

/**
 * Maps ScreenEvent to AppReviewSource.
 *
 * Returns null for all other screens.
 */
fun ScreenEvent.toAppReviewSource(): AppReviewSource? = when (this) {
    ScreenEvent.DocumentLibrary -> AppReviewSource.DOCUMENT_LIBRARY
    ScreenEvent.DocumentViewer -> AppReviewSource.DOCUMENT_VIEWER
    ScreenEvent.TemplateLibrary -> AppReviewSource.TEMPLATE_LIBRARY
    ScreenEvent.TemplateViewer -> AppReviewSource.TEMPLATE_VIEWER
    else -> null
}
