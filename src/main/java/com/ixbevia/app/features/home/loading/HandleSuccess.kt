/*
 * Effect sent when session data succeeds, or errors with both tokens.
 */
package com.ixbevia.app.features.home.loading

internal data object HandleSuccess : HomeLoaderEffect
