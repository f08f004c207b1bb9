package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.S_2

/**
 * Decides which functions of a class are visible.
 */
interface VisibilityFilter {

    /**
     * Checks if a function is visible.
     *
     * @param classDescriptor The containing class
     * @param functionDescriptor The function to check
     * @return true if the function should be visible
     */
    fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: S_2): Boolean

    /**
     * Every function is visible, whatever its class or annotations.
     */
    object AcceptAll : VisibilityFilter {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: S_2): Boolean = true
    }

    /**
     * Hides functions that carry the excluded annotation.
     */
    object ExcludeAnnotated : VisibilityFilter {
        /**
         * The annotation check is negated, so a true result hides the function. The outcome
         * depends only on the function, never on classDescriptor.
         */
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: S_2): Boolean =
            !functionDescriptor.annotations.c0(ExcludedAnnotation.fqName())
    }
}
