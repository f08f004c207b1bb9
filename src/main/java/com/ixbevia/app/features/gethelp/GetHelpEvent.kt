/*
 * Declares a sealed event root whose implementers must share this package and module.
 */
package com.ixbevia.app.features.gethelp

sealed interface GetHelpEvent
