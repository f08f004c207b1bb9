/*
 * Declares the check-deposit analytics events that screens report, kept apart from how they are
 * logged. CheckDepositAnalytics implements each one by forwarding to Avo. Parameters carry only
 * what the UI knows at the moment of the event.
 */
package app.analytics2

import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.model.ElementStyle

interface CheckDepositTracker {
    fun closeIcon(
        iconName: String,
        buttonStyle: ElementStyle,
    )

    fun finishCheckDeposit(buttonText: String)

    fun checkDepositScreenShown()

    fun exitCheckDepositAmount(buttonText: String)

    fun instructionsScreenShown()

    fun closeScreenShown()

    fun exitScreenShown()

    fun cameraPermissionResult(accepted: Boolean)

    fun changePermissions(
        buttonText: String,
        buttonStyle: ElementStyle,
    )

    /**
     * The screen parameter lets one dismiss event serve more than one screen.
     */
    fun dismissInstructions(
        buttonStyle: ElementStyle,
        screenInfo: ScreenEvent,
    )

    fun depositScreenShown()

    fun depositAnotherCheck(buttonText: String)

    fun backIcon(
        iconName: String,
        buttonStyle: ElementStyle,
    )

    fun nextInstructionsEndorse(
        buttonText: String,
        buttonStyle: ElementStyle,
    )

    fun readyInstructionsDeposit(
        buttonText: String,
        buttonStyle: ElementStyle,
    )
}
