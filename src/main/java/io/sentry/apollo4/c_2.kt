/*
 * Extension functions that set up Sentry instrumentation on an ApolloClient.Builder. a adds the
 * a_2 header interceptor and a SentryApollo4HttpInterceptor made from its arguments, and b fills
 * in defaults and then calls a.
 */
package io.sentry.apollo4

import com.apollographql.apollo.ApolloClient
import io.sentry.IScopes
import io.sentry.ScopesAdapter

fun ApolloClient.Builder.a(
    scopes: IScopes,
    captureFailedRequests: Boolean,
    failedRequestTargets: List<String>,
    beforeSpan: SentryApollo4HttpInterceptor.a_2?,
): ApolloClient.Builder {
    // a_2 is created with its default scopes; the scopes argument is passed only to the HTTP
    // interceptor.
    addInterceptor(a_2())
    addHttpInterceptor(
        SentryApollo4HttpInterceptor(scopes, beforeSpan, captureFailedRequests, failedRequestTargets),
    )

    // Returns the same builder it was called on, so further builder calls can be chained.
    return this
}

/**
 * The defaults are failed-request capture on, a single target ".*", no span callback, and scopes
 * from ScopesAdapter.getInstance().
 */
fun ApolloClient.Builder.b(
    captureFailedRequests: Boolean = true,
    failedRequestTargets: List<String> = listOf(".*"),
    beforeSpan: SentryApollo4HttpInterceptor.a_2? = null,
): ApolloClient.Builder {
    val currentScopes = ScopesAdapter.getInstance()

    // Resolves the scopes once and passes them to a along with the other arguments as given.
    return a(currentScopes, captureFailedRequests, failedRequestTargets, beforeSpan)
}
