/*
 * Declares a single entry point for triggering haptic feedback by an integer code.
 */
package app.haptics

interface HapticPerformer {
    fun performHapticFeedback(hapticFeedbackType: Int)
}
