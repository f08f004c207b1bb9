/*
 * Supplies a timeout in milliseconds for a pair of values: the configured timeout when both are
 * Route, otherwise zero.
 */
package com.ixbevia.app.features.finances

class DebounceTimeoutSelector(
    private val timeoutMillis: Long,
) : Function2<Any?, Any?, Long> {
    override fun invoke(
        previous: Any?,
        current: Any?,
    ): Long {
        when {
            previous is Route && current is Route -> {
                return timeoutMillis
            }

            else -> return 0L
        }
    }
}
