/*
 * Declares a memberless sealed marker whose implementers must share this package and module.
 */
package com.ixbevia.app.features.gethelp

sealed interface GetHelpMarker
