package com.ixbevia.app.features.dashboard.widgets.calsanex

/**
 * Event that refetches the summary with refresh and rewatches entitlements.
 */
data object ReloadEvent : CalsaNexWidgetEvent {
	override fun toString(): String = "Reload"
}
