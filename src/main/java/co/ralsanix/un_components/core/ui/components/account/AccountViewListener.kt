/*
 * Turns account web-component messages into typed callbacks. The message action picks the model,
 * and the details data is parsed into it with the SDK's shared Gson. The result goes to one of the
 * three abstract methods. Unlike the bottom-sheet listener, the message type is not checked here.
 * The page-finished and height-change hooks do nothing.
 */
package co.ralsanix.un_components.core.ui.components.account

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.core.models.UNAccountOnLoad
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade

//Callbacks of the account web component; the default message handling parses its events.
internal interface AccountViewListener : WebComponentListener {
    fun onAccountsLoaded(loadResponse: Result<List<UNAccount>>)
    fun onRenderingRequest(message: UNRenderingRequestDataFromEvent)
    fun onLeftToSpendDetails(accountData: UNAccount)

    override fun onPageFinished() {

    }

    /**
     * A null parse result, for example from missing details, ends handling without a callback;
     * unknown actions are ignored.
     */
    override fun onMessageReceived(message: MessageResponse) {
        val container = SdkFacade.getInstance()
        val gson = container.network.gson
        when (message.action) {
            "unitRequestLeftToSpendDetails" -> {
                val data =
                    gson.fromJson(message.details?.data, UNAccount::class.java) ?: return
                onLeftToSpendDetails(data)
            }

            "unitRequestRendering" -> {
                val data = gson.fromJson(
                    message.details?.data,
                    UNRenderingRequestDataFromEvent::class.java
                ) ?: return
                onRenderingRequest(data)
            }


            //ON LOAD
            "unitOnLoad" -> {
                // A load payload may carry results, errors, both or neither.
                val unAccountOnLoad = gson.fromJson(message.details?.data, UNAccountOnLoad::class.java) ?: return

                // The success result is delivered first.
                unAccountOnLoad.accountResult?.let {
                    onAccountsLoaded(Result.success(it.data))
                }

                // If errors are present too, onAccountsLoaded runs a second time with a failure;
                // with neither field set, it is never called.
                unAccountOnLoad.errors?.let {
                    onAccountsLoaded(Result.failure(UNComponentsError.OnLoad(it)))
                }
            }
        }
    }

    override fun onHeightChanged(height: Float) {

    }

}
