/*
 * Hosts an account view: the enum gives each action its string value, the three callback
 * properties are bound to shared objects that ignore their argument, and setupObservers starts a
 * coroutine on the Main dispatcher that collects the view model's shared event stream and passes
 * each event to handleSharedEvent.
 */
package co.ralsanix.un_components.core.ui.components.account

import base.UnitSdkBaseComponent
import co.ralsanix.un_components.common.models.Account.UNAccountData
import co.ralsanix.un_components.core.models.SharedEvent
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import service.UnitSdkService

class UNAccountComponent protected constructor() : UnitSdkBaseComponent(null), WebComponentHost {

    /**
     * Being lateinit, this must be assigned before setupObservers runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UnitSdkService

    /**
     * Each constant carries a fixed string value, for example List maps to account-list.
     */
    enum class AccountAction(val value: String) {
        /**
         * Account list action
         */
        List("account-list"),

        /**
         * Account menu action
         */
        Menu("account-menu")
    }

    /**
     * These properties are val, so each instance keeps the singleton handlers assigned here.
     */
    val unOnLoad: (Result<Any?>) -> Unit = UNAccountComponentUnOnLoadLambda

    val onAccountChanged: (UNAccountData) -> Unit = UNAccountComponentOnAccountChangedLambda

    val onRequestLeftToSpendDetails: (UNAccountData) -> Unit = UNAccountComponentOnRequestLeftToSpendDetailsLambda

    // Forwards every shared event of the view model's event bus to handleSharedEvent
    internal fun setupObservers() {
        CoroutineScope(Dispatchers.Main).launch {
            // collectLatest cancels a still-running handler call when a newer event arrives, so
            // only the latest event's handling is sure to finish.
            viewModel.sharedEventBus().events().collectLatest { event ->
                handleSharedEvent(event)
            }
        }
    }

    private fun handleSharedEvent(event: SharedEvent) {
        when (event) {
            else -> {}
        }
    }

}
