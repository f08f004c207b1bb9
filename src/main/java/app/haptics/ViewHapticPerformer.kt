/*
 * Translates an app haptic code into a View.performHapticFeedback call on the wrapped view. The
 * requested code is compared in turn against twelve codes from HapticTypes.codes. The first match
 * sends its own fixed integer constant to the view.
 */
package app.haptics

import android.view.View
import app.haptics.HapticTypes.areEqual
import app.haptics.HapticTypes.codes

class ViewHapticPerformer(private val view: View) : HapticPerformer {
    /**
     * The Boolean returned by view.performHapticFeedback is discarded, so callers cannot tell
     * whether feedback actually played.
     */
    override fun performHapticFeedback(hapticFeedbackType: Int) {
        // Branches are checked from top to bottom, so if two PlatformHapticCodes values were
        // equal, the earlier branch would win. A code that matches no branch falls through, and no
        // feedback is performed.
        when {
            areEqual(hapticFeedbackType, codes.constant16) -> view.performHapticFeedback(16)
            areEqual(hapticFeedbackType, codes.constant6) -> view.performHapticFeedback(6)
            areEqual(hapticFeedbackType, codes.constant13) -> view.performHapticFeedback(13)
            areEqual(hapticFeedbackType, codes.constant23) -> view.performHapticFeedback(23)
            areEqual(hapticFeedbackType, codes.constant0) -> view.performHapticFeedback(0)
            areEqual(hapticFeedbackType, codes.constant17) -> view.performHapticFeedback(17)
            areEqual(hapticFeedbackType, codes.constant27) -> view.performHapticFeedback(27)
            areEqual(hapticFeedbackType, codes.constant26) -> view.performHapticFeedback(26)
            areEqual(hapticFeedbackType, codes.constant9) -> view.performHapticFeedback(9)
            areEqual(hapticFeedbackType, codes.constant22) -> view.performHapticFeedback(22)
            areEqual(hapticFeedbackType, codes.constant21) -> view.performHapticFeedback(21)
            areEqual(hapticFeedbackType, codes.constant1) -> view.performHapticFeedback(1)
        }
    }
}
