package com.ixbevia.core.network.utils

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.network.http.HttpInfo
import com.ixbevia.core.errors.zb.network.ResponseMissingExpectedDataError

/**
 * Maps the response data with [transformData]. If the mapped value is `null`,
 * throws a [ResponseMissingExpectedDataError] with the request ID, status code and operation.
 */
inline fun <T : Operation.Data, R> ApolloResponse<T>.mapDataOrThrow(
    crossinline transformData: (T) -> R?
): R =
    transformData(dataOrThrow()) ?: throw ResponseMissingExpectedDataError(
        requestId = extractRequestIdFromResponse(),
        statusCode = extractStatusCode(),
        operation = operation.name()
    )
/**
 * Get the HTTP status code from the ExecutionContext.
 */
fun <T : Operation.Data> ApolloResponse<T>.extractStatusCode(): Int? =
    executionContext[HttpInfo]?.statusCode

/**
 * Extract request ID from HTTP headers of an exception.
 */
fun ApolloHttpException.extractRequestIdFromException(): String? =
    headers.firstOrNull { it.name == "x-request-id" }?.value

/**
 * Extract request ID from GraphQL response headers.
 */
fun <T : Operation.Data> ApolloResponse<T>.extractRequestIdFromResponse(): String? =
    executionContext[HttpInfo]?.headers
        ?.firstOrNull { it.name == "x-request-id" }
        ?.value
