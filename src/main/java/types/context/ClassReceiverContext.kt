/*
 * A named type context built from a receiver type and an optional type provider. The private class
 * descriptor is used only by toString, which prints the type and then the descriptor.
 */
package types.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.D_2

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: D_2,
    override val name: f_2?,
    typeProvider: TypeProvider?,
) : TypeContext(receiverType, typeProvider), NamedContext {
    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
