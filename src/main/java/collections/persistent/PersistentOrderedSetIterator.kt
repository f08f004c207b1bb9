/*
 * Walks an ordered set from its first element along each element's next link, counting steps
 * against the map size to decide when to stop.
 */
package collections.persistent

import java.util.ConcurrentModificationException

internal open class PersistentOrderedSetIterator<out E>(
    private var next: Any?,
    private val map: Map<E, PersistentLinks>,
) : Iterator<E> {

    private var index: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Stopping by count means the last element's Sentinel next link is stored but never looked up.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()
        val current = next as E
        index++
        val links = map.get(current) ?: throw ConcurrentModificationException(
            "Hash code of an element ($current) has changed after it was added to the persistent set."
        )
        next = links.getNext()
        return current
    }
}
