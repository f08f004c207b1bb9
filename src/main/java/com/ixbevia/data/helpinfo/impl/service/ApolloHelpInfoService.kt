/*
 * Fetches help info by executing HelpInfoQuery through Apollo; dataOrThrow throws when the
 * response has no data rather than returning null.
 */
package com.ixbevia.data.helpinfo.impl.service

import com.apollographql.apollo.ApolloClient
import app.graphql.operations.HelpInfoQuery

class ApolloHelpInfoService(
    private val client: ApolloClient
) : HelpInfoService {
    override suspend fun getHelpInfo(): HelpInfoQuery.HelpInfo {
        return client.query(HelpInfoQuery()).execute().dataOrThrow().helpInfo
    }
}
