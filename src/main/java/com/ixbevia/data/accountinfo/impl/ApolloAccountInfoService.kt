/*
 * Runs AccountInfoQuery on the given Apollo client and returns its data.
 */
package com.ixbevia.data.accountinfo.impl

import app.graphql.operations.AccountInfoQuery
import com.apollographql.apollo.ApolloClient

class ApolloAccountInfoService(
    private val client: ApolloClient,
) : AccountInfoService {

    override suspend fun getUserData(): AccountInfoQuery.Data {
        val response = client.query(
            AccountInfoQuery(),
        ).execute()

        // dataOrThrow throws when the response has no data, so callers never get null.
        return response.dataOrThrow()
    }
}
