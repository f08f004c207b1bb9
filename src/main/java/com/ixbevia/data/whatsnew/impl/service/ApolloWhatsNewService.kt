/*
 * Fetches what's new content with one Apollo GraphQL query, preferring cached data, and returns
 * its WhatsNewResponse fragment.
 */
package com.ixbevia.data.whatsnew.impl.service

import app.graphql.operations.WhatsNewQuery
import app.zen.WhatsNewResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy

/**
 * Retrieves what's new data from Apollo
 */
class ApolloWhatsNewService(
    private val client: ApolloClient
) : WhatsNewService {
    override suspend fun getWhatsNewData(): WhatsNewResponse {
        val response = client.query(WhatsNewQuery())
            .fetchPolicy(FetchPolicy.CacheFirst)
            .execute()
        // dataOrThrow throws instead of returning null when the response carries no data, so
        // callers see a failure rather than an empty result.
        return response.dataOrThrow().whatsNew.zenWhatsNewResponse
    }
}
