/*
 * Sealed set of widget events that the view model's onEvent handles.
 */
package com.ixbevia.app.features.dashboard.widgets.calsanex

sealed interface CalsaNexWidgetEvent
