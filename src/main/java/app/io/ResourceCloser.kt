/*
 * Closes a nullable resource; given a prior failure, a close error is attached to it as suppressed
 * instead of thrown.
 */
package app.io

object ResourceCloser {
    fun closeSuppressing(resource: AutoCloseable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }
}
