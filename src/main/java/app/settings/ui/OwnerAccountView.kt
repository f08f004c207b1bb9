/*
 * FrameLayout base for the owner-account contract, for embedding as a view; subclasses supply a
 * non-null accountId and the settings state.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.StageButtonsState

abstract class OwnerAccountView(context: Context) : FrameLayout(context),
    OwnerAccountContract {

    abstract override var accountId: String
    abstract override var additionalSettings: StageButtonsState

}
