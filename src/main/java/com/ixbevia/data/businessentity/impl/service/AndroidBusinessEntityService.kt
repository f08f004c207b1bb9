/*
 * Fetches the business-entity list through Apollo, answering from the normalized cache when it can
 * and going to the network otherwise.
 */
package com.ixbevia.data.businessentity.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import app.graphql.operations.BusinessEntitySelectorQuery

class AndroidBusinessEntityService(
    private val client: ApolloClient,
) : BusinessEntityService {

    override suspend fun getBusinessEntities(): BusinessEntitySelectorQuery.Data {
        val response = client.query(BusinessEntitySelectorQuery())
            .fetchPolicy(FetchPolicy.CacheFirst)
            .execute()

        // Throws rather than returning null data.
        return response.dataOrThrow()
    }
}
