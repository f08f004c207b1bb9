package com.ixbevia.app.features.dashboard.widgets.calsanex

/**
 * Event that recollects both flows without forcing a summary refresh.
 */
data object RestartEvent : CalsaNexWidgetEvent {
	override fun toString(): String = "Restart"
}
