package com.ixbevia.app.features.suggestedupdate

/**
 * Sealed set of UI events that SuggestedUpdateViewModel.onEvent handles exhaustively.
 */
internal sealed interface SuggestedUpdateEvent
