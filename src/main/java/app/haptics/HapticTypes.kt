/*
 * Supplies the haptic codes that ViewHapticPerformer recognises, along with two small Int helpers
 * used to match them. Each code is read from PlatformHapticCodes every time it is accessed.
 */
package app.haptics

object HapticTypes {
    /**
     * This is the single shared instance. The internal constructor stops other modules from
     * creating more.
     */
    val codes: HapticCodes = HapticCodes()

    /**
     * Returns its argument unchanged.
     */
    fun identity(value: Int): Int {
        return value
    }

    /**
     * Plain Int equality, used by ViewHapticPerformer to compare a requested code against each
     * known code.
     */
    fun areEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * The getters cache nothing, so every read reflects the current PlatformHapticCodes value.
     */
    class HapticCodes internal constructor() {
        val constant16: Int
            get() = PlatformHapticCodes.constant16
        val constant6: Int
            get() = PlatformHapticCodes.constant6
        val constant13: Int
            get() = PlatformHapticCodes.constant13
        val constant23: Int
            get() = PlatformHapticCodes.constant23
        val constant0: Int
            get() = PlatformHapticCodes.constant0
        val constant17: Int
            get() = PlatformHapticCodes.constant17
        val constant27: Int
            get() = PlatformHapticCodes.constant27
        val constant26: Int
            get() = PlatformHapticCodes.constant26
        val constant9: Int
            get() = PlatformHapticCodes.constant9
        val constant22: Int
            get() = PlatformHapticCodes.constant22
        val constant21: Int
            get() = PlatformHapticCodes.constant21
        val constant1: Int
            get() = PlatformHapticCodes.constant1
    }
}
