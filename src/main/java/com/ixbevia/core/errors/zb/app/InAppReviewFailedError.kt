package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that the in-app review flow failed.
 */
class InAppReviewFailedError(
    override val cause: Throwable? = null,
) : ApplicationError("IN_APP_REVIEW_FAILED") {
    /**
     * INFO level. Cause is optional and defaults to null.
     */
    override val level get() = ErrorLevel.INFO
}
