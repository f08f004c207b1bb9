/*
 * Handles messages from the book payment web component by action name. It decodes JSON details
 * with the SDK's shared Gson and calls one of four abstract callbacks that implementers such as
 * BookPaymentView supply. Height and page-finished notifications default to doing nothing, and any
 * action not matched, including unitRequestRefresh, is ignored.
 */
package co.ralsanix.un_components.core.ui.components.bookPayment

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.account.UNAccount
import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.core.models.UNBookPaymentOnLoad
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import co.ralsanix.un_components.core.utils.deserializer.UNItemOrArrayDataDeserializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import sdk.init.SdkFacade
import sdk.init.instance

interface UNWebBookPaymentComponentListener : WebComponentListener {
    override fun onHeightChanged(newHeight: Float) {}
    override fun onPageFinished() {}
    fun onPaymentCreated(data: UNPayment)
    fun onInitialStageBack()
    fun onFinalStageDone()
    fun onLoad(loadResponse: Result<Any>)

    override fun onMessageReceived(message: MessageResponse) {
        val gson = SdkFacade.instance.network.gson
        val details = message.details

        when (message.action) {
            "unitOnLoad" -> {
                // Accounts may arrive either as a single item or as an array
                val customGsonForOnLoad: Gson = gson
                    .newBuilder()
                    .registerTypeAdapter(
                        object : TypeToken<List<@JvmSuppressWildcards UNAccount>>() {}.type,
                        UNItemOrArrayDataDeserializer<Any>()
                    ).create()
                // The newBuilder call above leaves the shared Gson untouched. Null details data
                // yields null and returns early. If both accountResult and errors are present,
                // onLoad is called twice, first with success and then with failure.
                val resultFromGson = customGsonForOnLoad.fromJson(message.details?.data, UNBookPaymentOnLoad::class.java) ?: return
                resultFromGson.accountResult?.let { result ->
                    onLoad(Result.success(result))
                }
                resultFromGson.errors?.let { errors ->
                    onLoad(Result.failure(UNComponentsError.OnLoad(errors)))
                }
            }
            "unitPaymentCreated" -> {
                // Null data skips the callback. The payload is the JSON string that the view's
                // script builds from the resolved promise's data.data.
                details?.data?.let {
                    val backFromWebComponent = gson.fromJson(it, UNPayment::class.java)
                    onPaymentCreated(backFromWebComponent)
                }
            }

            "unitPaymentInitialStageBackButtonClicked" -> {
                onInitialStageBack()
            }

            "unitPaymentFinalStageDoneButtonClicked" -> {
                onFinalStageDone()
            }
        }
    }

    override fun onReady() {
        super.onReady()
    }
}
