/*
 * FrameLayout base for the additional-settings contract, for embedding as a view; subclasses
 * supply only the settings state.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.MultipleCardsState

abstract class AdditionalSettingsView(context: Context) : FrameLayout(context),
    AdditionalSettingsContract {

    abstract override var additionalSettings: MultipleCardsState
}
