/*
 * Declares suspending loads of a token, a nullable subscription and a nullable profile, plus a
 * Flow streaming the subscription wrapped in Resource.
 */
package account.cache

import app.auth.AuthUserData
import app.graphql.operations.AccountInfoQuery
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface AccountCache {
    suspend fun loadToken(): String
    suspend fun loadSubscription(): AccountInfoQuery.Data?
    suspend fun loadProfile(): AuthUserData?
    fun observeSubscription(): Flow<Resource<AccountInfoQuery.Data>>
    fun clear()
}
