package com.ixbevia.app.features.dashboard.widgets.documentCenter

import app.zen.ZenDocument

/**
 * View state for the Document Center dashboard widget.
 */
data class DocumentCenterWidgetViewState(
    /** Whether the widget is currently loading. */
    val loading: Boolean = false,
    /** Optional error thrown during loading. */
    val error: Throwable? = null,
    /** Documents to show, if loaded. */
    val documents: List<ZenDocument>? = null
)
