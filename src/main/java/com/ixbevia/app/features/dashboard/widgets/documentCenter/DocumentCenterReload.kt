package com.ixbevia.app.features.dashboard.widgets.documentCenter

/**
 * Requests a reload of the Document Center widget data.
 */
data object DocumentCenterReload : DocumentCenterEvent {
    /**
     * Printing this event gives "Reload" instead of the default data object name.
     */
    override fun toString(): String = "Reload"
}
