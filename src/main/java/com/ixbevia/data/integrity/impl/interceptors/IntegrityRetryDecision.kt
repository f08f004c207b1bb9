/*
 * Decides whether a failed integrity request is retried. A yes comes only after a breadcrumb with
 * the attempt, operation and error message, and after a backoff wait.
 */
package com.ixbevia.data.integrity.impl.interceptors

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.ZBError
import kotlinx.coroutines.delay
import retry.RetryBackoff

/** Retries at most three times, and only for retryable errors, waiting a backoff delay before each retry. */
internal suspend fun shouldRetryIntegrity(
    attempt: Long,
    cause: Throwable,
    request: ApolloRequest<Operation.Data>,
    errorReporting: ErrorReporting
): Boolean {
    // Attempts 0, 1 and 2 pass, which gives three retries, and attempt 3 returns false.
    if (attempt > 2) return false
    // A cause that is not a ZBError counts as not retryable.
    if ((cause as? ZBError)?.isRetryable != true) return false
    errorReporting.addBreadcrumb(
        "Retrying",
        ErrorReporting.BreadcrumbCategory.INTEGRITY,
        mapOf(
            "attempt" to attempt,
            "operation" to request.g().f(),
            "error" to (cause as ZBError).message
        )
    )
    // Because this call suspends, the wait ends before true is returned.
    delay(RetryBackoff.delayFor(attempt.toInt(), 200, 5000))
    return true
}
