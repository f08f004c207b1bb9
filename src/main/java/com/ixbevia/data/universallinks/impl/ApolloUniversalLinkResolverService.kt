/*
 * Fetches universal link resolver rules with a GraphQL query on the Apollo client and unwraps each
 * returned entry into its rule model.
 */
package com.ixbevia.data.universallinks.impl

import universallinks.UniversalLinkService

import com.apollographql.apollo.ApolloClient

import app.graphql.operations.UniversalLinkResolverRulesQuery

import app.zen.ZenUniversalLinkResolverRule

internal class ApolloUniversalLinkResolverService(private val client: ApolloClient) : UniversalLinkService {
    override suspend fun getResolverRules(): List<ZenUniversalLinkResolverRule> {
        // dataOrThrow throws when the response has no data, so query failures reach the caller
        // instead of an empty list.
        return client.query(UniversalLinkResolverRulesQuery()).execute()
            .dataOrThrow()
            .universalLinkResolverRules
            .map { it.zenUniversalLinkResolverRule }
    }
}
