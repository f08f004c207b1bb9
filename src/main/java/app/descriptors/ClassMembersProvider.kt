package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.D_2

/**
 * Provides class member information.
 */
interface ClassMembersProvider {

    /**
     * Gets the functions with the given name in a class.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<S_2>

    /**
     * Gets the constructors of a class.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>

    /**
     * Gets the supertypes of a class.
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<D_2>

    /**
     * Gets the nested class names of a class.
     */
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Default implementation that returns empty collections.
     */
    object EmptyMembersProvider : ClassMembersProvider {
        // Ignores both name and class and answers empty for any lookup.
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<S_2> =
            emptyList()

        // Callers must accept a class with no constructors, since none are ever reported here.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> =
            emptyList()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<D_2> =
            emptyList()

        // With this provider, a class reports no functions, constructors, supertypes or nested
        // names.
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> =
            emptyList()
    }
}
