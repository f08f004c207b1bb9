package review

/** The app review prompt's composition local, under the name the product checkout reads it by. */
typealias LocalInAppReviewFeedbackManager = appreview.LocalAppReviewModalManager
