/*
 * Enum with two swipe states for a banner: Pending and Closed.
 */
package com.ixbevia.app.features.dashboard.banners

internal enum class SwipeState {
    Pending,
    Closed,
}
