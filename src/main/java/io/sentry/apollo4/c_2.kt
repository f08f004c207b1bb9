package io.sentry.apollo4

import com.apollographql.apollo.ApolloClient
import io.sentry.E1_2
import io.sentry.Z_2

/**
 * Registers both the request interceptor and the HTTP interceptor on this builder and returns it
 * for chaining.
 */
fun ApolloClient.Builder.a(
    scopes: Z_2,
    captureFailedRequests: Boolean,
    failedRequestTargets: List<String>,
    beforeSpan: SentryApollo4HttpInterceptor.a_2?,
): ApolloClient.Builder {
    addInterceptor(a_2())
    addHttpInterceptor(
        SentryApollo4HttpInterceptor(scopes, beforeSpan, captureFailedRequests, failedRequestTargets),
    )

    return this
}

/**
 * The defaults are failed-request capture on, a single target ".*", no span callback, and scopes
 * from E1_2.getInstance().
 */
fun ApolloClient.Builder.b(
    captureFailedRequests: Boolean = true,
    failedRequestTargets: List<String> = listOf(".*"),
    beforeSpan: SentryApollo4HttpInterceptor.a_2? = null,
): ApolloClient.Builder {
    val currentScopes = E1_2.getInstance()

    return a(currentScopes, captureFailedRequests, failedRequestTargets, beforeSpan)
}
