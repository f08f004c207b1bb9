package persistent.collections

/**
 * A persistent list. Its modification operations return the resulting list.
 *
 * @param E the type of elements contained in the list. The list is covariant on its element type.
 */
@Suppress("NON_APPLICABLE_CALL_FOR_BUILDER_INFERENCE")
public interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {
    @Suppress("UNCHECKED_CAST")
    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    override fun add(element: @UnsafeVariance E): PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: @UnsafeVariance E): PersistentList<E>

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): PersistentList<E>

    @Suppress("UNCHECKED_CAST")
    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    override fun removeAll(predicate: (E) -> Boolean): PersistentList<E>

    operator fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    /**
     * The builder is a MutableList. build() returns its current contents as a PersistentList.
     */
    public fun builder(): Builder<E>

    public interface Builder<E> : MutableList<E> {
        /**
         * Returns a new persistent list containing all elements of this builder.
         */
        public fun build(): PersistentList<E>
    }
}
