/*
 * Builds the GraphQL client over the supplied OkHttp client and server URL. It uses an in-memory
 * normalized cache, network-first fetching, the error interceptor, and adapters for the date
 * scalars.
 */
package network.apollo

import app.json.OffsetDateTimeAdapter
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.okHttpClient
import com.ixbevia.core.network.impl.interceptors.ErrorApolloInterceptor
import app.graphql.schema.DateSchema
import app.graphql.schema.DateTimeSchema
import io.sentry.apollo4.b
import okhttp3.OkHttpClient

/**
 * Both the date and date-time scalars decode through the same OffsetDateTime adapter. NetworkFirst
 * falls back to cached data when the network request fails. httpExposeErrorBody keeps HTTP error
 * response bodies available on the thrown exception.
 */
fun createApolloClient(
    errorApolloInterceptor: ErrorApolloInterceptor,
    okhttpClient: OkHttpClient,
    serverUrl: String,
): ApolloClient = ApolloClient.Builder()
    .serverUrl(serverUrl)
    // 10 MiB normalized cache
    .normalizedCache(MemoryCacheFactory(10485760))
    .b(captureFailedRequests = false)
    .httpExposeErrorBody(true)
    .addInterceptor(errorApolloInterceptor)
    .addCustomScalarAdapter(DateSchema.schema, OffsetDateTimeAdapter)
    .addCustomScalarAdapter(DateTimeSchema.schema, OffsetDateTimeAdapter)
    .okHttpClient(okhttpClient)
    .fetchPolicy(FetchPolicy.NetworkFirst)
    .build()
