package com.ixbevia.core.ui.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce

/**
This function throttles the emissions from a Flow based on time intervals.

@param windowDuration A function that calculates the duration of the time window
during which only the first item emitted in the source flow is kept.
@param timeProvider A TimeProvider instance that provides the current time.
*/
fun <T> Flow<T>.throttleBefore(
    windowDuration: (T, T) -> Long,
    timeProvider: TimeProvider = object : TimeProvider {
        override fun currentTimeMillis(): Long {
            return System.currentTimeMillis()
        }
    }
): Flow<T> {
    // Holds the item being kept back, so the filter below drops its repeated emission.
    var previousItem: T? = null

    return this
        .map { it to timeProvider.currentTimeMillis() }
        .runningReduce { (prev, prevTime), (curr, currTime) ->
            if (currTime - prevTime >= windowDuration(prev, curr)) {
                previousItem = null
                curr to currTime
            } else {
                previousItem = prev
                prev to prevTime
            }
        }
        .filter { it.first != previousItem }
        .map { it.first }
}
