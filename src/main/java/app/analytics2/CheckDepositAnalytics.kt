/*
 * Forwards check-deposit UI events to the injected Avo instance. Each override fixes the screen
 * and element name, so callers pass only what varies: button text, icon asset or style. Clicks go
 * through logElementClick. The methods ending in ScreenShown record a screen exit through
 * logScreenExit, and the camera outcome goes through logPermission. No state is kept beyond the
 * Avo instance, so the methods can be called in any order.
 */
package app.analytics2

import app.analytics.avo.logElementClick
import app.analytics.avo.logPermission
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.PermissionAuthorizationStatus
import com.ixbevia.core.analytics.model.PermissionType

class CheckDepositAnalytics(private val avo: Avo) : CheckDepositTracker {
    /**
     * The icon name is sent as the element asset rather than as text, and the event is always
     * tagged to the permissions-denied screen.
     */
    override fun closeIcon(
        iconName: String,
        buttonStyle: ElementStyle,
    ) = avo.logElementClick(
        screenInfo = ScreenEvent.CheckDepositPermissionsDenied,
        elementName = ElementName.CLOSE,
        elementAsset = iconName,
        elementStyle = buttonStyle,
    )

    /**
     * No style is passed here, so whatever default logElementClick declares for elementStyle
     * applies.
     */
    override fun finishCheckDeposit(buttonText: String) =
        avo.logElementClick(
            screenInfo = ScreenEvent.CheckDepositSubmitted,
            elementText = buttonText,
            elementName = ElementName.FINISH_CHECK_DEPOSIT,
        )

    /**
     * Logs an exit of the submitted screen; each ScreenShown method follows this pattern with its
     * own screen.
     */
    override fun checkDepositScreenShown() =
        avo.logScreenExit(ScreenEvent.CheckDepositSubmitted)

    /**
     * Tagged to the CheckDeposit screen, which is also the screen exitScreenShown reports.
     */
    override fun exitCheckDepositAmount(buttonText: String) =
        avo.logElementClick(
            screenInfo = ScreenEvent.CheckDeposit,
            elementText = buttonText,
            elementName = ElementName.EXIT_CHECK_DEPOSIT_AMOUNT,
        )

    /**
     * Maps to the deposit instructions screen, the same screen cameraPermissionResult reports.
     */
    override fun instructionsScreenShown() =
        avo.logScreenExit(ScreenEvent.CheckDepositInstructionsDeposit)

    override fun closeScreenShown() =
        avo.logScreenExit(ScreenEvent.CheckDepositPermissionsDenied)

    override fun exitScreenShown() =
        avo.logScreenExit(ScreenEvent.CheckDeposit)

    /**
     * The Boolean becomes a permission status through PermissionAuthorizationStatus.valueFor.
     * The screen is always CheckDepositInstructionsDeposit.
     */
    override fun cameraPermissionResult(accepted: Boolean) =
        avo.logPermission(
            ScreenEvent.CheckDepositInstructionsDeposit,
            PermissionType.CAMERA,
            PermissionAuthorizationStatus.valueFor(accepted),
        )

    /**
     * Text and style are both sent, on the permissions-denied screen.
     */
    override fun changePermissions(
        buttonText: String,
        buttonStyle: ElementStyle,
    ) = avo.logElementClick(
        screenInfo = ScreenEvent.CheckDepositPermissionsDenied,
        elementText = buttonText,
        elementName = ElementName.CHANGE_PERMISSIONS_CHECK_DEPOSIT,
        elementStyle = buttonStyle,
    )

    /**
     * This is the only event where the caller supplies the screen, so one dismiss element can be
     * logged from any screen. No button text is sent.
     */
    override fun dismissInstructions(
        buttonStyle: ElementStyle,
        screenInfo: ScreenEvent,
    ) = avo.logElementClick(
        screenInfo = screenInfo,
        elementName = ElementName.DISMISS_INSTRUCTIONS_CHECK_DEPOSIT,
        elementStyle = buttonStyle,
    )

    /**
     * Maps to the endorse instructions screen, not a deposit screen.
     */
    override fun depositScreenShown() =
        avo.logScreenExit(ScreenEvent.CheckDepositInstructionsEndorse)

    /**
     * Same screen as finishCheckDeposit, so the two buttons are told apart only by element name.
     */
    override fun depositAnotherCheck(buttonText: String) =
        avo.logElementClick(
            screenInfo = ScreenEvent.CheckDepositSubmitted,
            elementText = buttonText,
            elementName = ElementName.DEPOSIT_ANOTHER_CHECK,
        )

    /**
     * Mirrors closeIcon with the BACK element on the same permissions-denied screen.
     */
    override fun backIcon(
        iconName: String,
        buttonStyle: ElementStyle,
    ) = avo.logElementClick(
        screenInfo = ScreenEvent.CheckDepositPermissionsDenied,
        elementName = ElementName.BACK,
        elementAsset = iconName,
        elementStyle = buttonStyle,
    )

    override fun nextInstructionsEndorse(
        buttonText: String,
        buttonStyle: ElementStyle,
    ) = avo.logElementClick(
        screenInfo = ScreenEvent.CheckDepositInstructionsEndorse,
        elementText = buttonText,
        elementName = ElementName.NEXT_INSTRUCTIONS_ENDORSE,
        elementStyle = buttonStyle,
    )

    override fun readyInstructionsDeposit(
        buttonText: String,
        buttonStyle: ElementStyle,
    ) = avo.logElementClick(
        screenInfo = ScreenEvent.CheckDepositInstructionsDeposit,
        elementText = buttonText,
        elementName = ElementName.READY_INSTRUCTIONS_DEPOSIT,
        elementStyle = buttonStyle,
    )
}
