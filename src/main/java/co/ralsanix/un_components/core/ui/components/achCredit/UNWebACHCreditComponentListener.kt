/*
 * Defines the callbacks between the ACH credit web component and its host, and turns the page's
 * posted messages into calls to them. onMessageReceived switches on the action string and parses
 * details.data with the SDK's shared Gson before calling the matching abstract method. Actions it
 * does not know are ignored. onPageFinished and onHeightChanged do nothing by default, so
 * implementers only supply the ACH-specific methods.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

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
import results.ACHCreditOnLoadResult
import sdk.init.SdkFacade
import sdk.init.instance
import sdk.init.gsonProvider

interface UNWebACHCreditComponentListener : WebComponentListener {
  fun onLoad(loadResponse: Result<Any>)
  fun onFinalStageDoneButtonClicked()
  fun onInitialStageBackButtonClicked()
  fun onPaymentCreated(data: UNPayment)
  fun unitPlaidLinkTokenCreated(linkTokenData: UNPlaidLinkToken)
  fun onRequestExternalSdk()

  override fun onPageFinished() {}

  override fun onHeightChanged(height: Float) {}

  // Routes the messages posted by the web component to the matching callbacks
  override fun onMessageReceived(message: MessageResponse) {
    // Every action below parses with this shared instance, except unitOnLoad, which derives its
    // own.
    val gson = SdkFacade.instance.gsonProvider.gson
    when (message.action) {
      "unitPaymentCreated" -> {
        // When details or data is missing, no payment callback is made.
        message.details?.data?.let { data ->
          onPaymentCreated(gson.fromJson(data, UNPayment::class.java)!!)
        }
      }

      "unitPaymentInitialStageBackButtonClicked" -> onInitialStageBackButtonClicked()

      "unitPlaidLinkTokenCreated" -> {
        // Skipped if details or data is missing, because Gson returns null for null input.
        val linkToken = gson.fromJson(message.details?.data, UNPlaidLinkToken::class.java) ?: return
        unitPlaidLinkTokenCreated(linkToken)
      }

      "unitRequestExternalSdk" -> {
        val event = gson.fromJson(message.details?.data, UNRequestExternalSdkEvent::class.java)
        // Only a request of the Plaid type reaches onRequestExternalSdk; other types are ignored.
        if (event.type == UNExternalSdkEventType.Plaid) {
          onRequestExternalSdk()
        }
      }

      "unitPaymentFinalStageDoneButtonClicked" -> onFinalStageDoneButtonClicked()

      "unitOnLoad" -> {
        // newBuilder leaves the shared Gson unchanged. JvmSuppressWildcards makes the token's type
        // List<UNAccount> rather than List<? extends UNAccount>, so the adapter matches the field
        // type.
        val onLoadGson = gson.newBuilder()
          .registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards UNAccount>>() {}.type, UNItemOrArrayDataDeserializer<UNAccount>())
          .create()
        val onLoadData = onLoadGson.fromJson(message.details?.data, UNACHOnLoad::class.java) ?: return
        val accounts = onLoadData.accountResult
        // Success needs both accountResult and counterpartyResult. The errors check runs on its
        // own, so one message can produce a success, a failure, both or neither.
        if (accounts != null) {
          onLoadData.counterpartyResult?.let { counterparties ->
            onLoad(Result.success(ACHCreditOnLoadResult(counterparties.data, accounts)))
          }
        }
        onLoadData.errors?.let { errors ->
          onLoad(Result.failure<Any>(UNComponentsError.OnLoad(errors)))
        }
      }
    }
  }
}
