/*
 * Event with no data, which the view model only records through analytics.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data object ScreenViewed : PermissionsEvent
