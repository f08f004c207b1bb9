/*
 * A web page message parsed from JSON; details may be null.
 */
package co.ralsanix.un_components.core.ui.webcomponent

data class MessageResponse(val type: String, val action: String, val details: MessageData?)
