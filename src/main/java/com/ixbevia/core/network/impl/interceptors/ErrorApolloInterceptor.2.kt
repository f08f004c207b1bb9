package com.ixbevia.core.network.impl.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.app.OtherErrorDuringRequestError
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.errors.zb.network.graphql.GraphQLError
import com.ixbevia.core.network.utils.extractRequestIdFromException
import app.errors.api.ErrorMessage
import app.errors.api.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.BufferedSource

@Suppress("ThrowsCount")
internal suspend fun <D : Operation.Data> getZenApiException(
    request: ApolloRequest<D>,
    exception: Throwable,
): ZBError {
    // Any failure becomes a ZBError. One that already is a ZBError passes through unchanged so it
    // is never wrapped twice.
    return when (exception) {
        is ApolloHttpException -> {
            // The body is read on the IO dispatcher because reading it blocks. With no body, every
            // parsed field below is null.
            val errorMessage = exception.body?.let { body ->
                withContext(Dispatchers.IO) { parseErrorBody(body) }
            }
            val requestId = exception.extractRequestIdFromException()
            // The status code from the parsed body wins over the HTTP status. With nothing parsed,
            // the message is empty and the error code is null.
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
            exception
        }

        else -> {
            OtherErrorDuringRequestError(exception)
        }
    }
}

// Returns the first error of the response body, or null when the body can't be parsed.
internal fun parseErrorBody(body: BufferedSource): ErrorMessage? {
    val json = Json {
        ignoreUnknownKeys = true
    }
    // Any failure while reading or decoding gives null instead of throwing, so the caller falls
    // back to the HTTP status.
    val response = try {
        json.decodeFromString<ErrorResponse>(body.readUtf8())
    } catch (e: Throwable) {
        null
    }
    // Only the first error is kept. An empty or missing list gives null.
    return response?.errors?.firstOrNull()
}
