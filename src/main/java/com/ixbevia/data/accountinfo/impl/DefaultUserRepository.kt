/*
 * Implements AccountCache by sending account info fetches through a replaceable
 * SharedResourceFlow. The one-shot loaders chain onto that flow: loadToken calls loadSubscription,
 * which collects observeSubscription. loadProfile asks the session controller instead.
 */
package com.ixbevia.data.accountinfo.impl

import account.cache.AccountCache
import app.auth.AuthUserData
import app.graphql.operations.AccountInfoQuery
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.resourceFlow
import kotlinx.coroutines.flow.Flow
import session.SessionController

class DefaultUserRepository(
    private val accountInfoService: AccountInfoService,
    private val sessionManager: SessionController,
) : AccountCache {

    /**
     * This is a var so that clear() can swap in a fresh instance after closing the old one.
     */
    private var userDataFlow = SharedResourceFlow<AccountInfoQuery.Data>()

    override fun observeSubscription(): Flow<Resource<AccountInfoQuery.Data>> {
        return userDataFlow.loadResource(
            resourceFlow {
                val userData = accountInfoService.getUserData()

                userData.copy()
            },
        )
    }

    override suspend fun loadSubscription(): AccountInfoQuery.Data {
        return observeSubscription().toResult().getOrThrow()
    }

    override suspend fun loadProfile(): AuthUserData {
        return sessionManager.getStatus()
    }

    override suspend fun loadToken(): String {
        return loadSubscription().user.zenUser.uuid
    }

    override fun clear() {
        // The old flow is closed before it is replaced, so later observers get a new flow and not
        // the closed one.
        userDataFlow.close()
        userDataFlow = SharedResourceFlow()
    }
}
