/*
 * A named type context for a receiver type that exposes its declaration descriptor publicly.
 * Unlike ClassReceiverContext, its toString shows only the descriptor and not the type.
 */
package types.context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.D_2

class DeclarationReceiverContext(
    val declarationDescriptor: a_2,
    receiverType: D_2,
    override val name: f_2?,
    typeProvider: TypeProvider?,
) : TypeContext(receiverType, typeProvider), NamedContext {
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
