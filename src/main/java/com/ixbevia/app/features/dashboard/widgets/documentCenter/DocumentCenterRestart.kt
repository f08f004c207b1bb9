package com.ixbevia.app.features.dashboard.widgets.documentCenter

/**
 * Requests a restart of the Document Center data flow.
 */
data object DocumentCenterRestart : DocumentCenterEvent {
    /**
     * Printing this event gives "Restart" instead of the default data object name.
     */
    override fun toString(): String = "Restart"
}
