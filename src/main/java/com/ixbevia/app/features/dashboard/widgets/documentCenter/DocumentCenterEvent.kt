package com.ixbevia.app.features.dashboard.widgets.documentCenter

/**
 * Events that can be sent to the Document Center dashboard widget.
 */
sealed interface DocumentCenterEvent
