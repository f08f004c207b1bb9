package collections.persistent

import collections.persistent.internal.Sentinel

/**
 * Links of an element to its neighbours in insertion order.
 * [Sentinel] marks a missing neighbour.
 */
internal class PersistentLinks
@PublishedApi
internal constructor(
    private val previous: Any?,
    private val next: Any?,
) {

    // A lone element, with neither neighbour.
    constructor() : this(Sentinel, Sentinel)

    constructor(previous: Any?) : this(previous, Sentinel)

    // Sentinel rather than null marks a missing neighbour, so null elements can still be linked.
    val hasNext: Boolean
        get() = next !== Sentinel

    val hasPrevious: Boolean
        get() = previous !== Sentinel

    fun getNext(): Any? = next

    fun getPrevious(): Any? = previous

    fun withNext(newNext: Any?): PersistentLinks =
        PersistentLinks(previous, newNext)

    fun withPrevious(newPrevious: Any?): PersistentLinks =
        PersistentLinks(newPrevious, next)
}
