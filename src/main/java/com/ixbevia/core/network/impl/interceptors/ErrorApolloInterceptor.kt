/*
 * Turns failed Apollo GraphQL responses into ZBError exceptions and runs side effects for them.
 * Each request first records a breadcrumb. Every response without data is checked, and its GraphQL
 * error, cache-miss failure or exception is converted through getZenApiException and thrown into
 * the flow. The thrown error then passes through chained catch stages, each of which rethrows so
 * later stages still see it: Google Services transient errors, then version errors, then 401
 * network errors, and finally reporting of everything except AuthError. parseErrorBody reads the
 * message from an HTTP error body.
 */
package com.ixbevia.core.network.impl.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.CacheMissException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.ixbevia.core.auth.AuthFailureObserver
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.auth.AuthError
import com.ixbevia.core.errors.zb.network.NetworkError
import com.ixbevia.core.errors.zb.network.graphql.GraphQLError
import com.ixbevia.core.errors.zb.network.graphql.InvalidVersionError
import com.ixbevia.core.errors.zb.network.graphql.MinVersionError
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import com.ixbevia.core.network.utils.NetworkMonitor
import com.ixbevia.core.network.utils.extractRequestIdFromResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import com.ixbevia.core.errors.zb.app.OtherErrorDuringRequestError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.network.utils.extractRequestIdFromException
import app.errors.api.ErrorMessage
import app.errors.api.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.BufferedSource

/**
 * authFailureObserver is called from two stages, so one error can reach it only once, but a
 * transient Google Services error and a 401 each call it.
 */
class ErrorApolloInterceptor(
    private val authFailureObserver: AuthFailureObserver,
    private val errorReporting: ErrorReporting,
    private val forceUpdateSignaler: NetworkMonitor,
) : ApolloInterceptor {
    /**
     * The order of the catch operators matters, because each catch sees only what is thrown
     * upstream of it; the final catch reports errors already handled by the earlier stages.
     */
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        errorReporting.recordBreadcrumb(request.operation.name(), category = ErrorReporting.BreadcrumbCategory.GQL)
        return chain
            .proceed(request)
            .onEach { response ->
                if (response.data != null) return@onEach
                val exception = response.exception
                // With no exception and no errors, nothing is thrown and the response is emitted
                // as is.
                if (exception == null) {
                    val firstError = response.errors?.firstOrNull()
                    val errorCode = firstError?.extensions?.get("errorCode") as? String
                    // A statusCode extension that is not an Int becomes null here.
                    val statusCode = firstError?.extensions?.get("statusCode") as? Int
                    if (firstError != null) {
                        // Throwing inside onEach ends the flow and sends the error into the catch
                        // chain below.
                        throw GraphQLError(
                            requestId = response.extractRequestIdFromResponse(),
                            statusCode = statusCode,
                            errorCode = errorCode,
                            operation = request.operation.name(),
                            userMessage = firstError.message,
                        ).specialized
                    }
                } else if (exception is CacheMissException) {
                    // A cache miss carries the underlying fetch failures as suppressed exceptions
                    val relatedConnectionErrors =
                        exception.suppressedExceptions
                            .firstNotNullOfOrNull {
                                when {
                                    // An HTTP or network failure wins over other suppressed kinds;
                                    // for suppressed [some other exception,
                                    // ApolloNetworkException], the result is NoConnectivityError
                                    // from the second.
                                    it is ApolloHttpException || it is ApolloNetworkException -> getZenApiException(request, it)
                                    else -> null
                                }
                            }

                    if (relatedConnectionErrors != null) throw relatedConnectionErrors

                    // Otherwise the first suppressed exception is converted and thrown; with none
                    // suppressed, the response is emitted without an error.
                    exception.suppressedExceptions
                        .map { getZenApiException(request, it) }
                        .takeIf { it.isNotEmpty() }
                        ?.first()
                        ?.let { throw it }
                } else {
                    // Any other exception, including one that is already a ZBError, is converted
                    // here.
                    throw getZenApiException(request, exception)
                }
            }
            .handleGoogleServicesErrors()
            .handleAppVersionErrors()
            .handleAuthErrors()
            .catch { throwable ->
                if (throwable is ZBError) {
                    // AuthError is rethrown without being recorded; every other ZBError is
                    // recorded.
                    when (throwable) {
                        is AuthError -> Unit // auth failures are not reported
                        else -> errorReporting.recordException(throwable)
                    }
                    // Rethrowing lets the collector receive the error after reporting.
                    throw throwable
                } else {
                    // Throwables that are not ZBError are still reported before being rethrown.
                    errorReporting.recordException(throwable)
                    throw throwable
                }
            }
    }

    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.handleGoogleServicesErrors(): Flow<ApolloResponse<D>> =
        this.catch { e ->
            if (e is GoogleServicesError.TransientClientError) authFailureObserver.onAuthenticationFailure()
            throw e
        }

    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.handleAppVersionErrors(): Flow<ApolloResponse<D>> =
        this.catch { throwable ->
            if (throwable is InvalidVersionError || throwable is MinVersionError) {
                // Both version error types refresh the monitor, and the error is still rethrown to
                // the caller.
                forceUpdateSignaler.refresh()
            }
            throw throwable
        }

    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.handleAuthErrors(): Flow<ApolloResponse<D>> =
        this.handleStatusCodes(intArrayOf(HttpURLConnection.HTTP_UNAUTHORIZED)) {
            authFailureObserver.onAuthenticationFailure()
        }

    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.handleStatusCodes(
        statusCodes: IntArray,
        handler: suspend (ZBError) -> Unit,
    ): Flow<ApolloResponse<D>> =
        this.catch { throwable ->
            if (throwable is NetworkError) {
                val statusCode = throwable.statusCode
                // A NetworkError with no status code is never handled.
                if (statusCode != null && statusCodes.contains(statusCode)) {
                    handler(throwable)
                }
            }
            throw throwable
        }
}

/**
 * Maps Apollo failures to ZBError: HTTP errors become GraphQLError built from the parsed body,
 * network errors become NoConnectivityError, ZBError is kept, and anything else is wrapped.
 */
@Suppress("ThrowsCount")
internal suspend fun <D : Operation.Data> getZenApiException(
    request: ApolloRequest<D>,
    exception: Throwable,
): ZBError {
    return when (exception) {
        is ApolloHttpException -> {
            // The body is read on the IO dispatcher and closed by use, even when parsing fails.
            val errorMessage = exception.body?.let { body ->
                withContext(Dispatchers.IO) { body.use { parseErrorBody(it) } }
            }
            val requestId = exception.extractRequestIdFromException()
            // A status code in the body extensions overrides the HTTP status: an HTTP 500 whose
            // body says 401 gives statusCode 401.
            GraphQLError(
                cause = exception,
                requestId = requestId,
                statusCode = errorMessage?.extensions?.statusCode ?: exception.statusCode,
                userMessage = errorMessage?.message.orEmpty(),
                errorCode = errorMessage?.extensions?.errorCode,
                operation = request.operation.name(),
            ).specialized
        }

        is ApolloNetworkException -> {
            NoConnectivityError(
                cause = exception,
                operation = request.operation.name(),
            )
        }

        is ZBError -> {
            // An error that is already a ZBError is returned unchanged rather than wrapped again.
            exception
        }

        else -> {
            OtherErrorDuringRequestError(exception)
        }
    }
}

// Returns the first error of the response body, or null when the body can't be parsed.
internal fun parseErrorBody(body: BufferedSource): ErrorMessage? {
    // ignoreUnknownKeys lets bodies with extra fields still decode.
    val json = Json {
        ignoreUnknownKeys = true
    }
    val response = try {
        json.decodeFromString<ErrorResponse>(body.readUtf8())
    } catch (e: Throwable) {
        null
    }
    // Null when the body has no errors list or the list is empty.
    return response?.errors?.firstOrNull()
}
