/*
 * Supplies the suggested update by running the GraphQL query with a cache-first policy, so a
 * cached response is used before the network. Each response maps to its nested suggested update,
 * or null when that is absent. dataOrThrow throws when the response carries no data.
 */
package com.ixbevia.data.suggestedupdate.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.flow
import app.zen.SuggestedUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.graphql.operations.SuggestedUpdateQuery

class ApolloSuggestedUpdateService(
    private val client: ApolloClient,
) : SuggestedUpdateService {
    override fun getSuggestedUpdate(): Flow<SuggestedUpdate?> =
        client.query(SuggestedUpdateQuery()).fetchPolicy(FetchPolicy.CacheFirst).flow().map { response ->
            response.dataOrThrow().suggestedUpdate?.zenSuggestedUpdate
        }
}
