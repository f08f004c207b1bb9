/*
 * Contract for showing the review modal for an optional source.
 */
package appreview

import android.content.Context
import com.ixbevia.core.analytics.AppReviewSource

interface AppReviewModalViewManager {
    fun show(context: Context, source: AppReviewSource?)
}
