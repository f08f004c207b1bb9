/*
 * FrameLayout base for the linked-account contract, for embedding as a view; subclasses supply
 * both properties.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.CreateCardState

abstract class LinkedAccountView(context: Context) : FrameLayout(context),
    LinkedAccountContract {

    abstract override var accountId: String?
    abstract override var additionalSettings: CreateCardState

}
