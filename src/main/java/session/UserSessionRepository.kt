/*
 * Reads the current user session once, or watches it as a flow of Resource states.
 */
package session

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface UserSessionRepository {
    suspend fun getUserSessionData(): UserSession

    fun watchUserSessionData(): Flow<Resource<UserSession>>
}
