/*
 * Extensions that read a web component's current data and replace a JS interface's listener.
 */
package co.ralsanix.un_components.core.ui.webcomponent

import co.ralsanix.un_components.core.models.UNWebComponentData

fun UNWebComponent.getCurrentComponentData(): UNWebComponentData? = currentComponentData

fun JSInterface.setListener(listener: JSInterface.MessageListener?) {
  this.listener = listener
}
