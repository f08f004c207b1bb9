/*
 * Declares a session contract: a Boolean state flow, suspend queries for auth user data and
 * tokens, start and restore steps that need a Context, a reset, and registration of
 * SessionStatusHooks listeners.
 */
package session

import android.content.Context
import app.auth.AuthToken
import app.auth.AuthUserData
import kotlinx.coroutines.flow.StateFlow

public interface SessionController {
    public val statusFlow: StateFlow<Boolean>


    public suspend fun getStatus(): AuthUserData
    public suspend fun getSessionStatusNow(): AuthToken
    public suspend fun getSessionState(): AuthToken?


    public fun reset()

    public suspend fun start(context: Context)
    public suspend fun restore(context: Context)

    public fun addHooks(sessionStatusHooks: SessionStatusHooks)
    public fun removeHooks(sessionStatusHooks: SessionStatusHooks)
}
