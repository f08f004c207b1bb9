/*
 * Lists the developer tool options, each with a user-facing description of what enabling it does.
 * Entries are exposed in declaration order through the generated entries and values, and each can
 * be looked up by its name.
 */
package com.ixbevia.core.tools

/**
 * Provides a list of development tools.
 *
 * @property description The tool's description.
 */
enum class DeveloperTool(val description: String) {
  AvoDebugger("Avo event debugging on device"),
  NotificationTools("Enable the notification test utility \"ZBNotify\" in your device's app launcher"),
  /**
   * The stagingDebug limit is only stated in this description text; nothing in this enum enforces
   * it.
   */
  LeakCanary("Enable heap dump/analysis in LeakCanary. Disabled for all build configurations other than \"stagingDebug\""),
  StrictModePenaltyDialog("Enabling this will display an alert dialog whenever Strict Mode penalties are encountered"),
  IgnoreInAppReviewCoolDown("Enabling this will ignore the time constraints for displaying the in-app review prompt on staging builds."),
  IgnoreSuggestedUpdateCoolDown("Enabling this will ignore the time constraints for displaying the suggested update modal prompt on staging builds."),
  AlwaysShowWhatsNewModal("Enabling this will always show the Whats New modal, regardless of version and viewed state."),
}
