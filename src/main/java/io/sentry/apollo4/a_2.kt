/*
 * Adds operation details as HTTP headers to every request that passes through this Apollo
 * interceptor, then hands the request on. intercept builds a copy of the request through
 * newBuilder and adds the id, name and type headers, each Base64-encoded by b_2.a. It adds the
 * variables header, the Base64 form of the variables map's toString, only when b_2.b finds scalar
 * adapters. The rebuilt request goes to chain.proceed, and the chain's response flow is returned
 * as it is.
 */
package io.sentry.apollo4

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.variables
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import io.sentry.IScopes
import io.sentry.ScopesAdapter
import kotlinx.coroutines.flow.Flow

class a_2(private val scopes: IScopes = ScopesAdapter.getInstance()) : ApolloInterceptor {
    // Puts the operation's id, name, type and variables into Base64-encoded HTTP headers.
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        // The headers go onto a builder made from the request, so the request object passed in is
        // not changed.
        val builder =
            request.newBuilder()
                .addHttpHeader(
                    "SENTRY-APOLLO-4-OPERATION-ID",
                    b_2.a(request.operation.id()),
                )
                .addHttpHeader(
                    "SENTRY-APOLLO-4-OPERATION-NAME",
                    b_2.a(request.operation.name()),
                )
                .addHttpHeader(
                    "SENTRY-APOLLO-4-OPERATION-TYPE",
                    b_2.a(b_2.c(request)),
                )

        // The variables header is added only when b_2.b finds custom scalar adapters in the request
        // context; otherwise it is left out.
        b_2.b(request)?.let { scalarAdapters ->
            builder.addHttpHeader(
                "SENTRY-APOLLO-4-VARIABLES",
                b_2.a(
                    request.operation
                        .variables(scalarAdapters)
                        .valueMap
                        .toString(),
                ),
            )
        }

        // Only the rebuilt request carrying the added headers is passed on; responses are not
        // touched here.
        return chain.proceed(
            builder.build(),
        )
    }
}
