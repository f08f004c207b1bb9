/*
 * Fetches the universal link resolver rules with one Apollo GraphQL query and unwraps each result
 * into its ResolverRule fragment.
 */
package com.ixbevia.data.universallinks.impl

import com.apollographql.apollo3.ApolloClient
import domain.EntitlementService
import fragments.ResolverRule
import graphql.UniversalLinkRulesQuery

class GraphQLUniversalLinkResolverService(private val client: ApolloClient) : EntitlementService {

    override suspend fun getResolverRules(): List<ResolverRule> {
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, so callers
        // get an exception, not a partial list.
        return client.query(UniversalLinkRulesQuery())
            .execute()
            .dataAssertNoErrors
            .resolverRules
            .map { rule -> rule.resolverRule }
    }
}
