/*
 * Suspending source of help info, implemented over Apollo by ApolloHelpInfoService.
 */
package com.ixbevia.data.helpinfo.impl.service

import app.graphql.operations.HelpInfoQuery

interface HelpInfoService {
    suspend fun getHelpInfo(): HelpInfoQuery.HelpInfo
}
