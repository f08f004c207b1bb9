/*
 * Works inside an Apollo interceptor's response flow: it copies the request through its builder,
 * may tag the copy, and sends the built copy down the chain. Every response from the chain is then
 * relayed to the collector.
 */
package com.ixbevia.data.integrity.impl.interceptors

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.ixbevia.core.errors.reporting.ErrorReporting
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import verdict.AppIntegrityVerdict

/** Adds the integrity token header when a verdict is available, then emits the chain's responses. */
internal suspend fun <D : Operation.Data> FlowCollector<Any?>.emitIntegrityResponse(
    request: ApolloRequest<D>,
    chain: ApolloInterceptorChain,
    verdict: AppIntegrityVerdict?,
    errorReporting: ErrorReporting
) {
    val updated = request.newBuilder()
    // A null verdict still sends the request, only without the header and the breadcrumb.
    if (verdict != null) {
        errorReporting.addBreadcrumb("Completed", ErrorReporting.BreadcrumbCategory.INTEGRITY)
        updated.addHttpHeader("x-app-integrity", verdict.token)
    }
    emitAll(chain.proceed(updated.build()))
}
