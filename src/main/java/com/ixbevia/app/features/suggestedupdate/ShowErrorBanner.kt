package com.ixbevia.app.features.suggestedupdate

/**
 * Effect carrying the Throwable thrown while building the update Intent.
 */
internal data class ShowErrorBanner(val error: Throwable) : SuggestedUpdateEffect
