package network.apollo

import app.json.OffsetDateTimeAdapter
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.d
import com.apollographql.apollo.cache.normalized.f
import com.apollographql.apollo.network.d
import com.ixbevia.core.network.impl.interceptors.ErrorApolloInterceptor
import app.graphql.schema.DateSchema
import app.graphql.schema.DateTimeSchema
import io.sentry.apollo4.c
import okhttp3.OkHttpClient
import t3.n_2

/**
 * Both the Date and DateTime schema scalars go through the same OffsetDateTimeAdapter.
 * NetworkFirst sends queries to the server first and falls back to the normalized cache.
 */
fun createApolloClient(
    errorApolloInterceptor: ErrorApolloInterceptor,
    okhttpClient: OkHttpClient,
    serverUrl: String,
): ApolloClient = ApolloClient.Builder()
    .f0(serverUrl)
    // 10 MiB normalized cache
    .d(n_2(10485760))
    .c(false)
    .S(true)
    .f(errorApolloInterceptor)
    .b(DateSchema.getSchema(), OffsetDateTimeAdapter)
    .b(DateTimeSchema.getSchema(), OffsetDateTimeAdapter)
    .d(okhttpClient)
    .f(FetchPolicy.NetworkFirst)
    .h()
