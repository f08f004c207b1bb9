/*
 * Lists card statuses, each paired with a status string equal to its constant's own name.
 */
package co.ralsanix.un_components.common.models.card

enum class UNCardStatus(val status: String) {
    Inactive("Inactive"),
    Active("Active"),
    Stolen("Stolen"),
    Lost("Lost"),
    Frozen("Frozen"),
    ClosedByCustomer("ClosedByCustomer"),
    SuspectedFraud("SuspectedFraud"),
    ActiveForOnlineUse("ActiveForOnlineUse");
}
