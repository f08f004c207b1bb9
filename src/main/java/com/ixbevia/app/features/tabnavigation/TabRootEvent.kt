package com.ixbevia.app.features.tabnavigation

/**
 * A tab's root asked to return to its start, as the money pro screen listens for it.
 */
sealed interface TabRootEvent {
    data object MoneyPro : TabRootEvent
}
