package app.analytics3

import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.analytics.Avo

class AppReviewAnalytics(
    private val avo: Avo,
) : AppReviewEvents {
    /**
     * No dynamic properties are sent. Section and screen name are unwrapped through value, while the two
     * origins are passed as they are.
     */
    override fun appReviewRequested(source: AppReviewSource) {
        avo.trackFlowStarted(
            dynamicProperties = null,
            appOrigin = source.screenInfo.appOrigin,
            appSection = source.screenInfo.appSection.value,
            experienceOrigin = source.screenInfo.experienceOrigin,
            appPageName = source.screenInfo.screenName.value,
        )
    }
}
