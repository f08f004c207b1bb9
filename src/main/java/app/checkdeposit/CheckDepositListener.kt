/*
 * Decodes messages posted by the check-deposit web component and routes each action to one of five
 * abstract callbacks. Actions that carry a payload are parsed from message.details?.data with the
 * SDK's shared Gson. Actions not listed are ignored. Page-finished and height-change events do
 * nothing, so implementers only supply the five callbacks.
 */
package app.checkdeposit

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.checkDeposit.UNCheckDeposit
import co.ralsanix.un_components.core.models.UNCheckDepositOnLoad
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade

internal interface CheckDepositListener : WebComponentListener {

    override fun onMessageReceived(message: MessageResponse) {
        val gson = SdkFacade.getInstance().network.gson

        when (message.action) {

            "unitPaymentInitialStageBackButtonClicked" -> onInitialStageBack()

            "unitCheckDepositCreated" -> {
                val data = gson.fromJson(
                    message.details?.data,
                    UNCheckDeposit::class.java
                )
                onDepositCreated(data!!)
            }

            "unitCheckDepositRestartRequest" -> {
                val data = gson.fromJson(
                    message.details?.data,
                    UNCheckDeposit::class.java
                )

                onRestartRequest(data!!)
            }

            "unitPaymentFinalStageDoneButtonClicked" -> onFinalStageDone()

            "unitOnLoad" -> {
                // If the payload is null or parses to null, the elvis return ends handling, and no
                // load result is reported.
                val onLoadData = gson.fromJson(
                    message.details?.data,
                    UNCheckDepositOnLoad::class.java
                ) ?: return
                // The two checks are independent. When both accountResult and errors are present,
                // onLoadResponse runs twice, success first. When neither is present, it never
                // runs.
                onLoadData.accountResult?.let { data ->
                    onLoadResponse(Result.success(data.data))
                }
                onLoadData.errors?.let { error ->
                    onLoadResponse(Result.failure(UNComponentsError.OnLoad(error)))
                }
            }
        }
    }

    override fun onPageFinished() {}

    override fun onHeightChanged(height: Float) {}

    fun onLoadResponse(loadResponse: Result<UNAccount>)

    fun onFinalStageDone()

    fun onInitialStageBack()

    fun onRestartRequest(checkData: UNCheckDeposit)

    fun onDepositCreated(checkData: UNCheckDeposit)
}
