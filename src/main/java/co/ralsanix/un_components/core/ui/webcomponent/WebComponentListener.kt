/*
 * Callbacks from a web component; only onMessageReceived must be implemented.
 */
package co.ralsanix.un_components.core.ui.webcomponent

interface WebComponentListener {
  fun onReady() {}

  fun onPageFinished() {}

  fun onHeightChanged(pxHeight: Float) {}

  fun onMessageReceived(message: MessageResponse)
}
