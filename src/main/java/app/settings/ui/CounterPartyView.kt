/*
 * FrameLayout base for the counterparty contract, for embedding as a view; subclasses supply the
 * same four properties, three of them nullable strings.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

import app.settings.model.CustomerStageState

abstract class CounterPartyView(context: Context) : FrameLayout(context),
    CounterPartyContract {

    abstract override var accountId: String?
    abstract override var counterPartyAccountId: String?
    abstract override var additionalSettings: CustomerStageState
    abstract override var counterPartyName: String?
}
