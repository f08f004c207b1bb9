/*
 * Holds a dotted version as integers, with major, minor and patch read from the first three
 * positions and any further numbers kept separately. A missing position reads as -1. Subclasses
 * decide readability through isCompatibleWith. isAtLeast and isAtMost compare major, then minor,
 * then patch, and ignore the extra numbers. Equality and hashing use all four parts, so 1.2 and
 * 1.2.-1 are equal.
 */
package metadata

abstract class BinaryVersion(vararg numbers: Int) {
    companion object {
        /**
         * Only checked when more than three numbers are given.
         */
        private const val MAX_NUMBERS_COUNT = 1024
    }

    val numbers: IntArray = numbers

    /**
     * A -1 default sorts below any real component, so version 1.2 fails isAtLeast(1, 2, 0) because
     * its patch is -1.
     */
    val major: Int = numbers.getOrElse(0) { -1 }

    val minor: Int = numbers.getOrElse(1) { -1 }

    private val patch: Int = numbers.getOrElse(2) { -1 }

    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            require(numbers.size <= MAX_NUMBERS_COUNT) {
                "BinaryVersion with length more than $MAX_NUMBERS_COUNT are not supported. " +
                    "Provided length ${numbers.size}."
            }
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }

    /**
     * Returns true if this version can be read by [ourVersion].
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // Example: 0.3 is readable only by a 0.3 reader; 1.2 is readable by 1.5 but not by 1.1 or
        // 2.0.
        return if (major == 0) {
            // Major version 0 requires the same minor version
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            // Otherwise compatible iff major versions are equal and minor version is not greater
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtLeastVersion(version: BinaryVersion): Boolean {
        // Extra numbers beyond patch play no part in this comparison.
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val version = other as BinaryVersion
        return major == version.major &&
            minor == version.minor &&
            patch == version.patch &&
            extraNumbers == version.extraNumbers
    }

    override fun hashCode(): Int {
        // Each += step makes result 32 times its prior value plus the next part; it hashes the
        // same four parts equals compares.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Output stops at the first -1, so numbers 1, -1, 3 print as "1"; with no leading valid
        // number it prints "unknown".
        val strings = numbers.takeWhile { it != -1 }
        return if (strings.isEmpty()) "unknown" else strings.joinToString(".")
    }
}
