/*
 * Runs the entitlements GraphQL query for one business entity through Apollo, preferring the
 * network over the normalized cache, and unwraps each returned item's zenEntitlement fragment.
 */
package com.ixbevia.data.entitlements.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import app.zen.ZenEntitlement
import app.graphql.operations.EntitlementsQuery

/**
 * Default service implementation of the [EntitlementService].
 */
class AndroidEntitlementService(
  private val client: ApolloClient
) : EntitlementService {
  override suspend fun getEntitlements(businessEntityUuid: String): List<ZenEntitlement> {
    val response = client
      .query(EntitlementsQuery(businessEntityUuid))
      .fetchPolicy(FetchPolicy.NetworkFirst)
      .execute()

    // The non-null assertion throws NullPointerException if the response carries no data.
    return response.data!!.entitlements.map { it.zenEntitlement }
  }
}
