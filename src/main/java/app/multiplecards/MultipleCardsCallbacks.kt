/*
 * Routes messages from the multiple-cards web component to two typed callbacks: a card-click
 * action is parsed with Gson into a UNCard for onCardClicked, and an on-load action is parsed into
 * UNMultipleCardsModels whose cards and errors each feed onLoadResult. Page-finished and height
 * changes are ignored.
 */
package app.multiplecards

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.UNMultipleCardsModels
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade

public interface MultipleCardsCallbacks : WebComponentListener {

    public fun onLoadResult(loadResponse: Result<List<UNCard>>)

    public fun onCardClicked(card: UNCard)

    override fun onPageFinished() {
        // no-op
    }

    override fun onMessageReceived(msg: MessageResponse) {
        val gson = SdkFacade.getInstance().network.gson
        // cardClicked
        if (msg.action == "unitMultipleCardsCardClicked") {
            onCardClicked(card = gson.fromJson(msg.details?.data, UNCard::class.java))
        } else if (msg.action == "unitOnLoad") {
            // A null parse result ends handling without calling onLoadResult.
            val multipleCardsModels = gson.fromJson(
                msg.details?.data,
                UNMultipleCardsModels::class.java
            ) ?: return
            multipleCardsModels.cardsResult?.let {
                onLoadResult(
                    loadResponse = Result.success(it.data)
                )
            }
            // This check is independent of the one above, so a payload holding both cards and
            // errors calls onLoadResult twice, success first.
            multipleCardsModels.errors?.let {
                onLoadResult(
                    loadResponse = Result.failure(UNComponentsError.OnLoad(it))
                )
            }
        }
    }

    override fun onHeightChanged(height: Float) {
        // no-op
    }
}
