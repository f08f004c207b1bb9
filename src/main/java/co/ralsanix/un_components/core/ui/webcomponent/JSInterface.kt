/*
 * Receives strings posted from page JavaScript, parses them with the SDK's Gson into
 * MessageResponse and hands each parsed message to the listener, if one is set.
 */
package co.ralsanix.un_components.core.ui.webcomponent

import android.webkit.JavascriptInterface
import com.google.gson.JsonParseException
import sdk.init.SdkFacade
import sdk.init.instance

class JSInterface {
  var listener: MessageListener? = null

  interface MessageListener {
    fun onMessage(msg: MessageResponse)
  }

  @JavascriptInterface
  fun postMessage(message: String) {
    val gson = SdkFacade.instance.network.gson
    try {
      val response = gson.fromJson(message, MessageResponse::class.java)
      if (listener != null && response != null) {
        listener!!.onMessage(response)
      }
    } catch (e: JsonParseException) {
      e.printStackTrace()
    }
  }
}
