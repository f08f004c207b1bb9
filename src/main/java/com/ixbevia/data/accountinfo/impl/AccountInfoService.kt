/*
 * Declares the single suspending call that fetches account info data.
 */
package com.ixbevia.data.accountinfo.impl

import app.graphql.operations.AccountInfoQuery

interface AccountInfoService {
    suspend fun getUserData(): AccountInfoQuery.Data
}
