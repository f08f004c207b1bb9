package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetSlotComponent

import co.ralsanix.un_components.core.models.LinkData
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade

internal interface BottomSheetSlotComponent : WebComponentListener {

    //This is called when the webComponent has a `unitRequestRendering` event
    fun onRenderingRequest(renderingRequestData: UNRenderingRequestDataFromEvent)

    //This is called when the webComponent dictates that a link should be opened
    fun onOpenLink(linkData: LinkData)

    /**
     * Only messages of type "unit" are handled; any other type or an unknown action is ignored.
     */
    override fun onMessageReceived(message: MessageResponse) {
        val container = SdkFacade.getInstance()
        val gson = container.network.gson

        when (message.type) {
            "unit" -> {
                when (message.action) {
                    "unitRequestRendering" -> {
                        // Gson returns null for null input, so a message without data returns here
                        // instead of calling onRenderingRequest.
                        val data = gson.fromJson(
                            message.details?.data,
                            UNRenderingRequestDataFromEvent::class.java
                        ) ?: return
                        onRenderingRequest(data)
                    }

                    "unitRequestOpenLink" -> {
                        // As in the rendering case, a null parse result is skipped.
                        val data =
                            gson.fromJson(message.details?.data, LinkData::class.java) ?: return
                        onOpenLink(data)
                    }
                }
            }

            else -> {}
        }
    }
}
