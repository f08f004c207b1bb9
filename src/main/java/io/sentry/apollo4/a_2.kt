package io.sentry.apollo4

import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import io.sentry.E1_2
import io.sentry.Z_2
import kotlinx.coroutines.flow.Flow
import app.graphql.J_2
import app.graphql.W_2
import app.graphql.d_2
import app.graphql.e_2

/**
 * Header interceptor for Apollo requests; it changes only the outgoing request headers and passes
 * the rebuilt request down the chain.
 */
class a_2(private val scopes: Z_2 = E1_2.getInstance()) : ApolloInterceptor {
    // Puts the operation's id, name, type and variables into Base64-encoded HTTP headers.
    override fun <D : W_2.a_2> intercept(
        request: d_2<D>,
        chain: ApolloInterceptorChain,
    ): Flow<e_2<D>> {
        val builder =
            request.m()
                .d(
                    "SENTRY-APOLLO-4-OPERATION-ID",
                    b_2.a(request.h().b()),
                )
                .d(
                    "SENTRY-APOLLO-4-OPERATION-NAME",
                    b_2.a(request.h().f()),
                )
                .d(
                    "SENTRY-APOLLO-4-OPERATION-TYPE",
                    b_2.a(b_2.c(request)),
                )

        // The variables header is added only when b_2.b finds an entry under C_2.h in the request
        // context; otherwise it is left out.
        b_2.b(request)?.let { scalarAdapters ->
            builder.d(
                "SENTRY-APOLLO-4-VARIABLES",
                b_2.a(
                    J_2
                        .c(request.h(), scalarAdapters)
                        .a()
                        .toString(),
                ),
            )
        }

        // The rebuilt request, with the added headers, is the one passed on.
        return chain.proceed(
            builder.e(),
        )
    }
}
