/*
 * Wrapper around a DocumentCenterRoute that the view model sends as a one-off navigation event.
 */
package com.ixbevia.feature.documents.ui.documentcenter

data class Route(val target: DocumentCenterRoute)
