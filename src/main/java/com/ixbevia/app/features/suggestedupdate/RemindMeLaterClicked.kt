package com.ixbevia.app.features.suggestedupdate

/**
 * Event that logs its button text, sets showAgainOnDismiss and dismisses with false.
 */
internal data class RemindMeLaterClicked(val buttonText: String) : SuggestedUpdateEvent
