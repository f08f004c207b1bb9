/*
 * Implements an insertion-ordered set by storing, for each element, its previous and next
 * neighbours as the value in a persistent hash map, with first and last holding the ends or
 * Sentinel when empty. add appends at the tail by rewriting the old last element's links. remove
 * splices the element out by patching both neighbours. Iteration follows next links from first.
 */
package collections.persistent

import collections.persistent.hashmap.PersistentHashMap
import collections.persistent.internal.Sentinel
import persistent.collections.PersistentSet

internal class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, PersistentLinks>,
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        private val EMPTY = PersistentOrderedSet<Nothing>(Sentinel, Sentinel, PersistentHashMap.emptyOf())
        public fun <E> emptyOf(): PersistentSet<E> = EMPTY as PersistentOrderedSet<E>
    }

    public override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun add(element: E): PersistentSet<E> {
        // Re-adding returns this same set, so the element keeps its original position.
        if (map.containsKey(element)) return this

        return if (isEmpty()) {
            PersistentOrderedSet(
                element,
                element,
                map.put(element, PersistentLinks())
            )
        } else {
            val lastElement = last as E
            val links = map.get(lastElement as E)!!
            PersistentOrderedSet(
                first,
                element,
                map
                    .put(lastElement, links.withNext(element))
                    .put(element, PersistentLinks(lastElement))
            )
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val links = map.get(element) ?: return this

        var newMap = map.remove(element)
        if (links.hasPrevious) {
            newMap = newMap.put(links.getPrevious() as E, newMap.get(links.getPrevious() as E)!!.withNext(links.getNext()))
        }
        if (links.hasNext) {
            newMap = newMap.put(links.getNext() as E, newMap.get(links.getNext() as E)!!.withPrevious(links.getPrevious()))
        }
        // Removing the head makes its successor first; removing the only element leaves both ends
        // as Sentinel.
        val newFirst = if (!links.hasPrevious) links.getNext() else this.first
        val newLast = if (!links.hasNext) links.getPrevious() else this.last
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)
}
