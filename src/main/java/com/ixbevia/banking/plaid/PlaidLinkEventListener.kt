/*
 * Turns Plaid Link's callbacks into analytics calls. invoke is the callback for each event while
 * Link runs: it wraps the LinkEvent in PlaidLinkEvent and routes by event name. onSuccess and
 * onExit report how Link ended. The class keeps no state, so its methods may be called in any
 * order.
 */
package com.ixbevia.banking.plaid

import app.analytics.PlaidAnalytics
import banking.plaid.PlaidLinkEvent
import banking.plaid.PlaidLinkExit
import com.ixbevia.data.banking.model.plaid.PlaidLinkEventName
import com.pelleza.link.event.LinkEvent
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess
import javax.inject.Inject

/**
 * Hears Plaid Link's events while it runs, and how it ended, and reports them to analytics.
 */
class PlaidLinkEventListener @Inject constructor(
    private val plaidAnalytics: PlaidAnalytics,
) : (LinkEvent) -> Unit {

    override fun invoke(linkEvent: LinkEvent) {
        val event = PlaidLinkEvent(linkEvent)
        // Only open, view-transition and error events are reported; every other event name is
        // ignored.
        when (event.eventName) {
            PlaidLinkEventName.OPEN -> plaidAnalytics.onPlaidUpdateMode(event.isUpdateMode)
            PlaidLinkEventName.TRANSITION_VIEW -> plaidAnalytics.onPlaidView(event.viewName, event.institutionName)
            // An error is reported only when toZbError gives a value; if errorCode or errorType is
            // null here, the !! throws.
            PlaidLinkEventName.ERROR -> if (event.toZbError() != null) {
                plaidAnalytics.onPlaidError(
                    plaidErrorCode = event.errorCode!!,
                    plaidErrorType = event.errorType!!,
                    plaidErrorMessage = event.errorMessage.orEmpty(),
                    plaidInstitutionName = event.institutionName,
                )
            }
            else -> Unit
        }
    }

    fun onSuccess(linkSuccess: LinkSuccess) {
        // Nothing is reported when Link's metadata carries no institution.
        linkSuccess.metadata.institution?.let { plaidAnalytics.onPlaidInstitutionSelected(it.name) }
    }

    fun onExit(linkExit: LinkExit) {
        val exit = PlaidLinkExit(linkExit)
        // Each exit is reported, with the fields passed on as PlaidLinkExit gives them.
        plaidAnalytics.onPlaidExit(
            plaidExitStatus = exit.exitStatus,
            plaidErrorCode = exit.errorCode,
            plaidErrorMessage = exit.errorMessage,
            plaidErrorType = exit.errorType,
            plaidInstitutionName = exit.institutionName,
        )
    }
}
