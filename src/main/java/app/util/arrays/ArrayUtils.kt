/*
 * Static equality checks for short, int, byte and long arrays, each delegating to
 * java.util.Arrays.equals.
 */
package app.util.arrays

/**
 * Null-safe content comparison of primitive arrays.
 */
open class ArrayUtils : ArrayUtilsCommon() {
    /**
     * JvmStatic lets Java callers call these directly on ArrayUtils rather than through Companion.
     */
    companion object {
        /**
         * Two nulls compare equal and one null compares unequal; otherwise length and elements
         * must match in order, e.g. [1,2] vs [2,1] is false.
         */
        @JvmStatic
        fun equalsShortArrays(array: ShortArray?, other: ShortArray?): Boolean =
            java.util.Arrays.equals(array, other)

        @JvmStatic
        fun equalsIntArrays(array: IntArray?, other: IntArray?): Boolean =
            java.util.Arrays.equals(array, other)

        @JvmStatic
        fun equalsByteArrays(array: ByteArray?, other: ByteArray?): Boolean =
            java.util.Arrays.equals(array, other)

        @JvmStatic
        fun equalsLongArrays(array: LongArray?, other: LongArray?): Boolean =
            java.util.Arrays.equals(array, other)
    }
}
