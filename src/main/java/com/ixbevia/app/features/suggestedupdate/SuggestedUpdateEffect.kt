package com.ixbevia.app.features.suggestedupdate

/**
 * Sealed set of one-off effects the view model sends through its channel.
 */
internal sealed interface SuggestedUpdateEffect
