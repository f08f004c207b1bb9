/*
 * Web component listener that reacts only to "unitOnLoad" messages. It parses their data with the
 * SDK's Gson into program details models and reports the outcome through onLoadResponse, which
 * implementers supply.
 */
package app.programdetails

import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.models.UNProgramDetailsModels
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import sdk.init.SdkFacade
import sdk.init.sm

interface ProgramDetailsListener: WebComponentListener {

	// Not used by the program details component.
	override fun onPageFinished() {}

	// Not used by the program details component.
	override fun onHeightChanged(height: Float) {}

	override fun onMessageReceived(response: MessageResponse) {
		val gson = SdkFacade.sm.network.gson
		when (response.action) {
			"unitOnLoad" -> {
				val modelData: UNProgramDetailsModels =
					gson.fromJson(response.details?.data, UNProgramDetailsModels::class.java) ?: return
				// Both blocks run independently, so a payload carrying both an account result and
				// errors yields a success call followed by a failure call.
				modelData.accountResult?.let {
					onLoadResponse(Result.success(it.data))
				}
				modelData.errors?.let {
					onLoadResponse(
						Result.failure(UNComponentsError.OnLoad(it))
					)
				}
			}
		}
	}

	fun onLoadResponse(loadResponse: Result<Any?>)
}
