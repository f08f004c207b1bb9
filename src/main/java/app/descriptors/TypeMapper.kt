package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.J_2

/**
 * Maps the type computed for a class ID.
 */
interface TypeMapper {

    /**
     * Maps the computed type of a class ID.
     *
     * @param classId The class ID to map
     * @param computedType The computed J_2
     * @return The type to use
     */
    fun mapType(classId: ClassId, computedType: J_2): J_2

    /**
     * Identity mapper that returns the computed type unchanged.
     */
    object IdentityTypeMapper : TypeMapper {
        /**
         * Returns computedType unchanged and ignores classId. Use it where no remapping is wanted.
         */
        override fun mapType(classId: ClassId, computedType: J_2): J_2 = computedType
    }

}
