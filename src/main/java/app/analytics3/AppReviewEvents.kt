/*
 * Declares one analytics call for an app review request, tagged with its AppReviewSource.
 */
package app.analytics3

import com.ixbevia.core.analytics.AppReviewSource

interface AppReviewEvents {
    fun appReviewRequested(source: AppReviewSource)
}
