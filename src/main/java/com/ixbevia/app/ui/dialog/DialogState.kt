/*
 * Sealed root of the dialogs the view model can set, including ErrorDialog and CustomDialog.
 */
package com.ixbevia.app.ui.dialog

sealed class DialogState
