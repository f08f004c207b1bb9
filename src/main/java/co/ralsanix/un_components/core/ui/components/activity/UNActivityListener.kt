/*
 * Turns messages posted by the web component into typed calls. onMessageReceived parses the
 * message's JSON data with the shared Gson according to its action. It hands the result to
 * onRenderingRequest or onLoadResponse, which implementers supply. Page-finished and height-change
 * notices are ignored by default.
 */
package co.ralsanix.un_components.core.ui.components.activity

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.models.UNActivityOnLoad
import co.ralsanix.un_components.core.models.UNRenderingRequestDataFromEvent
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import app.model.ActivityOnLoadResponse
import sdk.init.SdkFacade
import sdk.init.get

interface UNActivityListener  : WebComponentListener {
    fun onLoadResponse(loadResponse: Result<ActivityOnLoadResponse>)
    fun onRenderingRequest(message: UNRenderingRequestDataFromEvent)

    override fun onPageFinished() {}

    override fun onMessageReceived(message: MessageResponse) {
        val gson = SdkFacade.get().network.gson
        // Actions other than these two are dropped without any call.
        when (message.action) {
            "unitRequestRendering" -> {
                gson.fromJson(message.details?.data, UNRenderingRequestDataFromEvent::class.java)
                    ?.let {
                        onRenderingRequest(it)
                    }
            }
            "unitOnLoad" -> {
                // If the data parses to null, the whole message is ignored.
                with(gson.fromJson(message.details?.data, UNActivityOnLoad::class.java) ?: return) {
                    // A success is reported only when both results are present; if one is missing
                    // and there are no errors, nothing is reported.
                    if (authorizationsResult != null && transactionsResult != null) {
                        onLoadResponse(
                            Result.success(
                                ActivityOnLoadResponse(
                                    transactionsResult = transactionsResult.data,
                                    authorizationsResult = authorizationsResult.data
                                )
                            )
                        )
                    }
                    // This runs independently of the success check, so a message carrying both
                    // results and errors yields two calls, success first.
                    errors?.let {
                        onLoadResponse(
                            Result.failure(UNComponentsError.OnLoad(errors = it))
                        )
                    }
                }
            }
        }
    }

    override fun onHeightChanged(height: Float) {}
}
