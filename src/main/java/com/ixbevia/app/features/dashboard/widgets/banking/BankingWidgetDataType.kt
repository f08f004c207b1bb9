/*
 * Kinds of banking value a user can copy and see highlighted.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

enum class BankingWidgetDataType {
    ACCOUNT_NUMBER,
    ROUTING_NUMBER,
    ACCOUNT_NAME,
    BANK_NAME,
    ADDRESS
}
