/*
 * Enumerates the five Plaid Link event names this model can represent.
 */
package com.ixbevia.data.banking.api.model.plaid

public enum class PlaidLinkEventName {
    ERROR,
    EXIT,
    OPEN,
    TRANSITION_VIEW,
    ANY,
}
