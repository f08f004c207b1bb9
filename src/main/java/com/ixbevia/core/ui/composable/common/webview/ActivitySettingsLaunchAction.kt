package com.ixbevia.core.ui.composable.common.webview

import android.content.Intent

/**
 * Opens the settings page [settingsPage].
 */
data class ActivitySettingsLaunchAction(val settingsPage: Intent) : ZenWebviewEffect
