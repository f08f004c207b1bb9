/*
 * Loads a business entity's entitlements with a GraphQL query and flattens each result item to its
 * Entitlement fragment.
 */
package com.ixbevia.data.entitlements.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import fragments.Entitlement
import queries.EntitlementsQuery

class AndroidEntitlementService(private val client: ApolloClient) : EntitlementService {
    override suspend fun getEntitlements(businessEntityUuid: String): List<Entitlement> {
        // NetworkFirst asks the server first and falls back to the normalized cache only when the
        // network request fails.
        val response = client.query(EntitlementsQuery(businessEntityUuid)).fetchPolicy(FetchPolicy.NetworkFirst).execute()
        return response.dataAssertNoErrors.entitlements.map { it.entitlement }
    }
}
