package signals

import com.ixbevia.core.errors.zb.ZBError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Told when the app integrity check fails with an error the person can act on (a Google Play services dialog).
 */
interface AppIntegrityFailedSignaler {
    fun signal(error: ZBError)
}

/** Hands each signalled error to whoever collects [errors]. */
class AppIntegrityFailedEvents : AppIntegrityFailedSignaler {
    private val events = MutableSharedFlow<ZBError>(extraBufferCapacity = 1)

    val errors: Flow<ZBError> = events

    override fun signal(error: ZBError) {
        events.tryEmit(error)
    }
}
