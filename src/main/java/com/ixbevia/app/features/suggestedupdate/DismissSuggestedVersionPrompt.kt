/*
 * Event whose handling records dismissal unless suppressed, then clears the dialog flag.
 */
package com.ixbevia.app.features.suggestedupdate

internal data object DismissSuggestedVersionPrompt : SuggestedUpdateEvent
