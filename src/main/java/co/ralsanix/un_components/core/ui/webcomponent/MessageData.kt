package co.ralsanix.un_components.core.ui.webcomponent

data class MessageData(
  val data: String,
  //TODO: Better define possible data objects
  val responseObject: Map<Any, Any>?,
)
