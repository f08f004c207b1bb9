/*
 * Lists the web component kinds the SDK can show, each paired in value with its custom element tag
 * string; the enum holds only these constants, with no lookup from a tag back to a kind.
 */
package co.ralsanix.un_components.core.models

enum class UNWebComponentName(val value: String) {
    CARD("unit-elements-card"),
    MULTIPLE_CARDS("unit-elements-multiple-cards"),
    BOOK_PAYMENT("unit-elements-book-payment"),
    SLOT("unit-elements-sdk-slot"),
    ACTIVITY("unit-elements-activity"),
    ACCOUNT("unit-elements-account"),
    ACH_CREDIT("unit-elements-ach-credit-payment"),
    CHECK_DEPOSIT("unit-elements-check-deposit"),
    ACH_DEBIT("unit-elements-ach-debit-payment"),
    PROGRAM_DETAILS("unit-elements-program-details"),
    WIRE_PAYMENT("unit-elements-wire-payment"),
    CREATE_CARD("unit-elements-create-card"),
    CARD_ACTION("unit-elements-card-action");
}
