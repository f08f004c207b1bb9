/*
 * Maps messages from the wire payment web component to typed callbacks. onMessageReceived switches
 * on the message action and decodes its JSON details with the SDK's shared Gson. It then calls
 * onLoaded, onPaymentCreated, onInitialStageBackButtonClicked or onFinalStageDone, which
 * implementers supply. Page-finished and height-changed events do nothing by default.
 */
package co.ralsanix.un_components.core.ui.components.wirePayment

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.UNWirePaymentModels
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import co.ralsanix.un_components.core.utils.deserializer.UNItemOrArrayDataDeserializer
import com.google.gson.reflect.TypeToken
import sdk.init.SdkFacade
import sdk.init.instance

@Suppress("UNNECESSARY_SAFE_CALL")
internal interface UNWebWirePaymentComponentListener : WebComponentListener {
    fun onLoaded(loadResponse: Result<List<UNAccount>>)
    fun onFinalStageDone()
    fun onInitialStageBackButtonClicked()
    fun onPaymentCreated(data: UNPayment)

    override fun onPageFinished() {
        /**Optionally implement in concrete listener.*/
    }

    override fun onMessageReceived(message: MessageResponse) {
        with(SdkFacade.instance.network.gson) {
            // Any action not listed falls to the else branch and is ignored, including the
            // unitRequestRefresh message the view's script can post.
            when (message.action) {
                "unitOnLoad" -> {
                    // A derived Gson with UNItemOrArrayDataDeserializer registered for
                    // List<UNAccount> is built for each message, so the shared instance is left
                    // unchanged; null or empty data yields no model and no callback.
                    newBuilder().registerTypeAdapter(
                        object : TypeToken<List<@JvmSuppressWildcards UNAccount>>() {}.type,
                        UNItemOrArrayDataDeserializer<UNAccount>()
                    ).create().fromJson(
                        message.details?.data,
                        UNWirePaymentModels::class.java
                    )?.apply {
                        // The account list and the errors are checked separately. If both are
                        // present, onLoaded runs twice with success first; if neither is present,
                        // it never runs.
                        accountResult?.let { accountResult ->
                            onLoaded(Result.success(accountResult))
                        }
                        errors?.let { errors ->
                            onLoaded(Result.failure(UNComponentsError.OnLoad(errors)))
                        }
                    }
                }

                "unitPaymentCreated" -> {
                    // Absent data means no callback at all.
                    message.details?.data?.let { data ->
                        onPaymentCreated(fromJson(data, UNPayment::class.java)!!)
                    }
                }

                "unitPaymentInitialStageBackButtonClicked" -> {
                    onInitialStageBackButtonClicked()
                }

                "unitPaymentFinalStageDoneButtonClicked" -> {
                    onFinalStageDone()
                }

                else -> Unit
            }
        }
    }

    override fun onHeightChanged(heightDp: Float) {
        /**Optionally implement in concrete listener.*/
    }
}
