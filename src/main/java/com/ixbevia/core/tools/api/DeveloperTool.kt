/*
 * Defines the toggleable developer tools, each constant carrying a human-readable description of
 * what enabling it does.
 */
package com.ixbevia.core.tools.api

public enum class DeveloperTool(public val description: String) {

	AvoDebugger("Avo event debugging on device"),

	NotificationTools("Enable the notification test utility \"ZBNotify\" in your device's app launcher"),

	/**
	 * The stagingDebug restriction appears only in this description text; nothing in the enum
	 * itself enforces it.
	 */
	LeakCanary("Enable heap dump/analysis in LeakCanary. Disabled for all build configurations other than \"stagingDebug\""),

	StrictModePenaltyDialog("Enabling this will display an alert dialog whenever Strict Mode penalties are encountered"),

	IgnoreInAppReviewCoolDown("Enabling this will ignore the time constraints for displaying the in-app review prompt on staging builds."),

	IgnoreSuggestedUpdateCoolDown("Enabling this will ignore the time constraints for displaying the suggested update modal prompt on staging builds."),


	/**
	 * Each constant's name doubles as its identifier through name(), so renaming one changes that
	 * value.
	 */
	AlwaysShowWhatsNewModal("Enabling this will always show the Whats New modal, regardless of version and viewed state."),

}
