/*
 * Event names a Plaid Link flow can report; ANY is listed alongside them.
 */
package com.ixbevia.data.banking.model.plaid

public enum class PlaidLinkEventName {
    ERROR,
    EXIT,
    OPEN,
    TRANSITION_VIEW,
    ANY,
}
