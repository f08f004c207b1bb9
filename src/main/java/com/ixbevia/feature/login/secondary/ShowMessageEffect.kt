package com.ixbevia.feature.login.secondary

/** One-time side effect signal for the formation-complete screen. */
sealed interface ShowMessageEffect {
    /**
     * Sent once for each login click, after that click is tracked.
     */
    data object Dismiss : ShowMessageEffect
}
