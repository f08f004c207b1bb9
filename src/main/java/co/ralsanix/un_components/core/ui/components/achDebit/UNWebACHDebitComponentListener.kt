/*
 * Declares the events that the ACH debit web component reports and, in default methods, decodes
 * incoming page messages by action name with the SDK's shared Gson and routes them to those
 * events. The implementing view only supplies the six abstract callbacks. Payment, token and load
 * messages carry JSON in details.data, while the two button actions carry nothing. Actions that
 * are not listed are ignored, and page-finished and height changes do nothing.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import payments.ach.AchDebitOnLoadResponse
import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.UNACHOnLoad
import co.ralsanix.un_components.core.models.UNExternalSdkEventType
import co.ralsanix.un_components.core.models.UNPlaidLinkToken
import co.ralsanix.un_components.core.models.UNRequestExternalSdkEvent
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import co.ralsanix.un_components.core.utils.deserializer.UNItemOrArrayDataDeserializer
import com.google.gson.reflect.TypeToken
import sdk.init.SdkFacade
import sdk.init.instance

interface UNWebACHDebitComponentListener : WebComponentListener {
    fun onLoad(loadResponse: Result<Any>)
    fun onFinalStageDone()
    fun onInitialStageBack()
    fun onPaymentCreated(data: UNPayment)
    fun onPlaidLinkTokenCreated(linkTokenData: UNPlaidLinkToken)
    fun onPlaidRequested()
    override fun onPageFinished() {}

    override fun onMessageReceived(message: MessageResponse) {
        val action = message.action
        val gson = SdkFacade.instance.network.gson

        when (action) {
            "unitPaymentCreated" -> message.details?.data?.let {
                // If details or data is absent, let skips the message and no payment event is
                // sent.
                val createdPayment = gson.fromJson(it, UNPayment::class.java)!!
                onPaymentCreated(createdPayment)
            }
            "unitPaymentFinalStageDoneButtonClicked" -> onFinalStageDone()
            "unitPaymentInitialStageBackButtonClicked" -> onInitialStageBack()
            "unitPlaidLinkTokenCreated" -> {
                // Missing details make fromJson return null, and the message is then skipped.
                val linkToken = gson.fromJson(message.details?.data, UNPlaidLinkToken::class.java) ?: return
                onPlaidLinkTokenCreated(linkToken)
            }
            "unitRequestExternalSdk" -> {
                val externalRequest = gson.fromJson(
                    message.details?.data,
                    UNRequestExternalSdkEvent::class.java
                )
                // Only a Plaid request opens Plaid; any other type is ignored.
                if (externalRequest.type == UNExternalSdkEventType.Plaid) {
                    onPlaidRequested()
                }
            }
            "unitOnLoad" -> {
                // The deserializer is registered on a copy built from the shared Gson, so the
                // shared instance is left unchanged. @JvmSuppressWildcards makes the registered
                // type match List<UNAccount> exactly, without a wildcard.
                val gsonUF = gson.newBuilder().registerTypeAdapter(
                    object : TypeToken<List<@JvmSuppressWildcards UNAccount>>() {}.type,
                    UNItemOrArrayDataDeserializer<List<UNAccount>>()
                ).create()
                val onLoadData = gsonUF.fromJson(message.details?.data, UNACHOnLoad::class.java) ?: return

                val dataAccount = onLoadData.accountResult
                val counterpartyResult = onLoadData.counterpartyResult

                // A success is reported only when both the account result and the counterparty
                // result are present.
                if (dataAccount != null && counterpartyResult != null) {
                    val achDebitOnLoadData = AchDebitOnLoadResponse(
                        counterpartyResult = counterpartyResult.data,
                        accountsResult = dataAccount
                    )
                    onLoad(Result.success(achDebitOnLoadData))
                }

                // Errors are checked separately. A message with both results and errors calls
                // onLoad twice, first with success and then with failure, while a message with
                // neither calls it not at all.
                onLoadData.errors?.let {
                    onLoad(Result.failure(UNComponentsError.OnLoad(it)))
                }
            }
        }
    }
    override fun onHeightChanged(height: Float) {}
}
