/*
 * Effect asking the screen to start the carried intent as an activity.
 */
package com.ixbevia.app.features.upgrade

import android.content.Intent

public data class PromptIntent(
  val intent: Intent
) : ForceUpgradeEffect
