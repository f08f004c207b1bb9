package com.ixbevia.app.features.suggestedupdate

/**
 * Event whose only handling is logging that the update prompt was shown.
 */
internal data object SuggestedUpdatePromptDisplayed : SuggestedUpdateEvent
