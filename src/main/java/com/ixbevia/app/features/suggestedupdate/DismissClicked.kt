/*
 * Event carrying button text; its handling marks dismissal as already tracked.
 */
package com.ixbevia.app.features.suggestedupdate

internal data class DismissClicked(val buttonText: String) : SuggestedUpdateEvent
