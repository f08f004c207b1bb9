// Stands in for Plaid's Link SDK as the code names it (com.pelleza.link.event): the events Link reports while it runs.
package com.pelleza.link.event

data class LinkEvent(val eventName: LinkEventName, val metadata: LinkEventMetadata)

enum class LinkEventName { OPEN, TRANSITION_VIEW, ERROR, EXIT, HANDOFF }

data class LinkEventMetadata(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val errorType: String? = null,
    val institutionName: String? = null,
    val isUpdateMode: String? = null,
    val viewName: ViewName? = null,
)

data class ViewName(val jsonValue: String)
