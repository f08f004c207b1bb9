package session

import android.content.Context
import app.auth.AuthToken
import app.auth.AuthUserData
import kotlinx.coroutines.flow.j0_2

/**
 * Every member except the hook methods and reset suspends or exposes a flow.
 */
public interface SessionController {
    public val statusFlow: j0_2<Boolean>


    public suspend fun getStatus(): AuthToken
    public suspend fun getSessionStatusNow(): AuthUserData
    public suspend fun getSessionState(): AuthUserData


    public fun reset()

    public suspend fun start(context: Context)
    public suspend fun restore(context: Context)

    public fun addHooks(sessionStatusHooks: SessionStatusHooks)
    public fun removeHooks(sessionStatusHooks: SessionStatusHooks)
}
