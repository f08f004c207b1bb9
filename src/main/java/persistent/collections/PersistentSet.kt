package persistent.collections

/**
 * A persistent set. Its modification operations return the resulting set.
 *
 * @param E the type of elements contained in the set. The set is covariant on its element type.
 */
@Suppress("NON_APPLICABLE_CALL_FOR_BUILDER_INFERENCE")
public interface PersistentSet<out E> : ImmutableSet<E>, ImmutableCollection<E> {
    override fun add(element: @UnsafeVariance E): PersistentSet<E>

    override fun remove(element: @UnsafeVariance E): PersistentSet<E>
}
