package com.ixbevia.feature.calsanex.calsanex

import app.product.CalsaNex
import com.ixbevia.data.calsanex.errors.CalsaNexFailedError

sealed class CalsaNexState {
    data object LoadingState : CalsaNexState()

    data class ContentState(val isPullToRefresh: Boolean, val calsaNex: CalsaNex) : CalsaNexState()

    data class ErrorState(val exception: Throwable) : CalsaNexState() {
        /**
         * Only CalsaNexFailedError can refuse a retry; any other exception is always treated
         * as retryable.
         */
        fun isRetryable(): Boolean = if (exception is CalsaNexFailedError) exception.isRetryable else true
    }
}
