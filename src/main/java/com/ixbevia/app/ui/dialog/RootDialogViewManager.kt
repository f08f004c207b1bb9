/*
 * Holds the callback that receives DialogEvent values and exposes no members.
 */
package com.ixbevia.app.ui.dialog

class RootDialogViewManager(
    private val eventProcessor: (DialogEvent) -> Unit,
)
