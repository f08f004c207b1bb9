package io.sentry.apollo4

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import io.sentry.IScopes
import io.sentry.ISpan
import io.sentry.SpanStatus
import io.sentry.vendor.Base64

/**
 * Stands for sentry-apollo-4's HTTP interceptor (the library isn't served): each GraphQL call becomes a child span of
 * the active span, named by the SENTRY-APOLLO-4-* headers a_2 adds; those headers are taken off before sending.
 * Failed-request capture is not done here (the app turns it off).
 */
class SentryApollo4HttpInterceptor(
    private val scopes: IScopes,
    private val beforeSpan: a_2?,
    private val captureFailedRequests: Boolean,
    private val failedRequestTargets: List<String>,
) : HttpInterceptor {
    fun interface a_2 {
        fun execute(span: ISpan, request: HttpRequest, response: HttpResponse?): ISpan?
    }

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val (sentryHeaders, headers) = request.headers.partition { it.name.startsWith("SENTRY-APOLLO-4-") }
        fun header(name: String) = sentryHeaders.firstOrNull { it.name == "SENTRY-APOLLO-4-$name" }
            ?.let { String(Base64.decode(it.value, Base64.NO_WRAP)) }
        val span = scopes.span?.startChild("http.graphql", "${header("OPERATION-TYPE")} ${header("OPERATION-NAME")}")
        val response = try {
            chain.proceed(request.newBuilder().headers(headers).build())
        } catch (e: Throwable) {
            span?.finish(SpanStatus.INTERNAL_ERROR)
            throw e
        }
        // a beforeSpan that returns null drops the span
        span?.let { beforeSpan?.execute(it, request, response) ?: if (beforeSpan == null) it else null }?.finish(SpanStatus.fromHttpStatusCode(response.statusCode))
        return response
    }
}
