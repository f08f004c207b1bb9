/*
 * Turns messages from the create-card web component into two card-specific callbacks, parsing each
 * payload with the SDK's shared Gson instance. Page-finished and height-change events are ignored
 * by default.
 */
package co.ralsanix.un_components.core.ui.components.createCard

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.UNCreateCardOnLoad
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade

internal interface CreateCardListener : WebComponentListener {
    fun onLoad(loadResponse: Result<Any?>)
    fun onCardCreated(card: UNCard)
    override fun onPageFinished() {}
    override fun onMessageReceived(message: MessageResponse) {
        val gson = SdkFacade.getInstance().network.gson
        // Any action other than these two is ignored.
        when(message.action){
            "unitCardCreated" -> message.details?.data?.let {
                val card = gson.fromJson(it, UNCard::class.java)
                onCardCreated(card)
            }
            "unitOnLoad" -> {
                // A null result, such as for missing data, ends handling with no callback.
                val onLoad = gson.fromJson(
                    message.details?.data, UNCreateCardOnLoad::class.java
                ) ?: return
                // If a payload holds both a result and errors, onLoad runs twice: success first,
                // then failure.
                onLoad.createCardResult?.let { onLoad(Result.success(it.data)) }
                onLoad.errors?.let { onLoad(Result.failure(UNComponentsError.OnLoad(it))) }
            }
        }
    }
    override fun onHeightChanged(height: Float) {}

}
