/*
 * Turns Plaid Link callbacks into PlaidSignal values, which collectors of signals receive in
 * emission order.
 */
package app.plaid.impl

import banking.plaid.LinkExit
import banking.plaid.LinkSuccess
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import banking.plaid.PlaidSignal
import com.ixbevia.banking.plaid.PlaidSignaler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A success hands on the public token and the selection; a reset hands on an exit.
 */
class PlaidSignalerImpl : PlaidSignaler {
    /**
     * There is no replay, so a signal emitted while nothing collects is lost. The one extra slot
     * lets tryEmit succeed when a collector lags by one signal; past that, tryEmit returns false.
     */
    private val mutableSignals = MutableSharedFlow<PlaidSignal>(extraBufferCapacity = 1)
    /**
     * Read-only view of the flow, so only this class emits.
     */
    override val signals: Flow<PlaidSignal> = mutableSignals

    override fun onPlaidSuccess(
        publicToken: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>,
    ) {
        mutableSignals.tryEmit(LinkSuccess(publicToken, institution, accounts))
    }

    override fun reset() {
        mutableSignals.tryEmit(LinkExit)
    }
}
