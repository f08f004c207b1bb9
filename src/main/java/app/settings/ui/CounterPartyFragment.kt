/*
 * Fragment base for the counterparty contract; subclasses supply the account id, counterparty
 * account id and counterparty name, all nullable, plus the settings state.
 */
package app.settings.ui

import androidx.fragment.app.Fragment

import app.settings.model.CustomerStageState

abstract class CounterPartyFragment : Fragment(), CounterPartyContract {
    abstract override var accountId: String?
    abstract override var counterPartyAccountId: String?
    abstract override var additionalSettings: CustomerStageState
    abstract override var counterPartyName: String?

}
