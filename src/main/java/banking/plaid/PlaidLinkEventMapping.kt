/*
 * The four Link event names that have a counterpart (ERROR, EXIT, OPEN, TRANSITION_VIEW) map one
 * to one; every other Link event name collapses to ANY.
 */
package banking.plaid

import com.pelleza.link.event.LinkEventName
import com.ixbevia.data.banking.model.plaid.PlaidLinkEventName

internal fun LinkEventName.toPlaidLinkEventName(): PlaidLinkEventName = when (this) {
    LinkEventName.ERROR -> PlaidLinkEventName.ERROR
    LinkEventName.EXIT -> PlaidLinkEventName.EXIT
    LinkEventName.OPEN -> PlaidLinkEventName.OPEN
    LinkEventName.TRANSITION_VIEW -> PlaidLinkEventName.TRANSITION_VIEW
    else -> PlaidLinkEventName.ANY
}
