/*
 * Get Help event with no data, kept as one shared instance.
 */
package com.ixbevia.app.features.gethelp

data object ScreenViewed : GetHelpEvent
