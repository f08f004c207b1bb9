/*
 * Wraps a class descriptor as a context whose type is the class's default type. Equality and
 * hashing use only the descriptor and ignore the outer context.
 */
package types.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.J_2

open class ClassContext(
    final override val classDescriptor: ClassDescriptor,
    outerContext: ClassContext?,
) : TypeProvider, ClassDescriptorProvider {
    /**
     * A null outer context falls back to this instance.
     */
    private val outerContext = outerContext ?: this
    override val type: J_2
        get() = classDescriptor.defaultType

    private val descriptor = classDescriptor

    /**
     * Any non-ClassContext argument yields a null descriptor here, so the comparison is false.
     */
    override fun equals(other: Any?): Boolean =
        descriptor == (other as? ClassContext)?.classDescriptor

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
