/*
 * Receives messages from the card's embedded web component, decodes their JSON payload with the
 * SDK's shared Gson instance, and turns them into two callbacks that the implementing card view
 * supplies. onMessageReceived chooses the payload type by the message action. Rendering requests
 * go to onRenderingRequest, and load outcomes go to onLoadResponse as a success or failure Result.
 * Page-finished and height-change notifications are ignored unless an implementer overrides them.
 */
package co.ralsanix.un_components.core.ui.components.card

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.UNCardOnLoad
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade
import sdk.init.getNetwork
import sdk.network.getGson

internal interface CardViewListener : WebComponentListener {
    fun onLoadResponse(loadResponse: Result<UNCard>)
    fun onRenderingRequest(message: UNRenderingRequestDataFromEvent)

    override fun onPageFinished() {
        // Default implementation - do nothing
    }

    override fun onMessageReceived(message: MessageResponse) {
        val sdkInstance = SdkFacade.getInstance()
        val gson = sdkInstance.getNetwork().getGson()

        // Actions other than the two below are ignored.
        when (message.action) {
            "unitRequestRendering" -> {
                // Gson returns null for null input, so a message without details or data skips the
                // callback.
                val requestResponse = gson.fromJson(
                    message.details?.data,
                    UNRenderingRequestDataFromEvent::class.java
                )
                if (requestResponse != null) {
                    onRenderingRequest(requestResponse)
                }
            }
            "unitOnLoad" -> {
                val onLoadResponse = gson.fromJson(message.details?.data, UNCardOnLoad::class.java)
                // Both branches are checked independently, so a payload carrying both a card
                // result and errors triggers onLoadResponse twice, first with success and then
                // with failure.
                onLoadResponse?.cardResult?.let { cardResult ->
                    onLoadResponse(Result.success(cardResult.data))
                }
                onLoadResponse?.errors?.let { errors ->
                    onLoadResponse(Result.failure(UNComponentsError.OnLoad(errors)))
                }
            }
        }
    }

    override fun onHeightChanged(scale: Float) {
        // Default implementation - do nothing
    }
}
