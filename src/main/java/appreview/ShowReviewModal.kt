/*
 * Review-modal event carrying the context and optional source for showing it.
 */
package appreview

import android.content.Context
import com.ixbevia.core.analytics.AppReviewSource

data class ShowReviewModal(
    val context: Context,
    val source: AppReviewSource?
) : InAppReviewEvent
