package review

/** The app review prompt, under the name the product checkout's effect collector takes it by. */
typealias AppReviewManager = appreview.AppReviewModalViewManager
