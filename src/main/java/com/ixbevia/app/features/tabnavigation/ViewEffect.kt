/*
 * Sealed type for one-off effects; implementations must share this package.
 */
package com.ixbevia.app.features.tabnavigation

sealed interface ViewEffect
