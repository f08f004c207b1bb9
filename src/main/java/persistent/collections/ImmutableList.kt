package persistent.collections

import collections.checks.checkElementIndex
import collections.checks.checkRangeIndexes

public interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {
    /**
     * Returns a view of the portion of this list between the specified [fromIndex] (inclusive) and [toIndex] (exclusive).
     * The returned list is backed by this list.
     *
     * Structural changes in the base list make the behavior of the view undefined.
     *
     * The endpoint indices of the view are related to the indices of the backing list as follows:
     *
     *     subList(fromIndex, toIndex)[index] == list[fromIndex + index]
     *
     * and `subList(fromIndex, toIndex).size` is equal to `toIndex - fromIndex`.
     */
    public override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        SubList(this, fromIndex, toIndex)

    /**
     * A view that maps index i to source[fromIndex + i] and holds no copy of the elements.
     */
    private class SubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int,
    ) : AbstractList<E>(), ImmutableList<E> {
        init {
            // The range is checked against source.size once, when the view is created.
            checkRangeIndexes(fromIndex, toIndex, source.size)
        }

        // this assumes that there is no structural change in the focused list after subList creation
        override val size: Int = toIndex - fromIndex

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            // Offsets are added to this view's fromIndex, so nested views read the original source
            // directly. For example, subList(2, 5).subList(1, 2) becomes SubList(source, 3, 4) and
            // reads source[3].
            return SubList(source, fromIndex + this.fromIndex, toIndex + this.fromIndex)
        }

        override fun get(index: Int): E {
            // The index is checked against the view's size, so indexes at or past toIndex fail
            // here.
            checkElementIndex(index, size)
            return source[fromIndex + index]
        }
    }
}
