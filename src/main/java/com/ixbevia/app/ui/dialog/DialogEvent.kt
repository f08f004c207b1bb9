/*
 * Sealed root of the events that DialogViewModel.onEvent must handle exhaustively.
 */
package com.ixbevia.app.ui.dialog

sealed interface DialogEvent
