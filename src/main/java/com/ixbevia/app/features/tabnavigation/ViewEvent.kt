/*
 * Sealed type for the events declared in this package.
 */
package com.ixbevia.app.features.tabnavigation

sealed interface ViewEvent
