/*
 * Adapts AppReviewModalViewManager to an event callback: each show call becomes a ShowReviewModal
 * event, with its context and optional source, and is passed to the injected handler.
 */
package com.ixbevia.app.features.inappreview

import android.content.Context
import appreview.AppReviewModalViewManager
import appreview.InAppReviewEvent
import appreview.ShowReviewModal
import com.ixbevia.core.analytics.AppReviewSource

class ReviewEventDispatcher(
    private val processEvent: (InAppReviewEvent) -> Unit,
) : AppReviewModalViewManager {

    override fun show(context: Context, source: AppReviewSource?) {
        processEvent(ShowReviewModal(context, source))
    }
}
