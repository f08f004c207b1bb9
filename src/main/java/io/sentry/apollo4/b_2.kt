/*
 * Helpers used by a_2 to build header values. a Base64-encodes a string's bytes, b fetches the
 * request's CustomScalarAdapters, and c names the operation kind; b and c forward to private
 * generic functions.
 */
package io.sentry.apollo4

import io.sentry.vendor.Base64
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

object b_2 {
    /**
     * toByteArray encodes as UTF-8, and NO_WRAP keeps line breaks out of the result so it can be a
     * single header value; for example, "abc" becomes "YWJj".
     */
    fun a(value: String): String = value.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /**
     * Returns null when the execution context holds no CustomScalarAdapters, and a_2 then leaves
     * out the variables header.
     */
    fun b(request: ApolloRequest<out Operation.Data>): CustomScalarAdapters? = scalarAdapters(request)

    fun c(request: ApolloRequest<out Operation.Data>): String = operationType(request)

    private fun <D : Operation.Data> scalarAdapters(request: ApolloRequest<D>): CustomScalarAdapters? =
        request.executionContext[CustomScalarAdapters]

    /**
     * Operations that are neither Query nor Mutation report their class simple name instead of a fixed
     * word.
     */
    private fun <D : Operation.Data> operationType(apolloRequest: ApolloRequest<D>): String =
        when (apolloRequest.operation) {
            is Query -> "query"
            is Mutation -> "mutation"
            else -> apolloRequest.operation.javaClass.simpleName
        }
}
