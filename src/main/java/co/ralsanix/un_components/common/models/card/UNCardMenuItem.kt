/*
 * Lists card menu actions, each paired with a lower camel case string.
 */
package co.ralsanix.un_components.common.models.card

enum class UNCardMenuItem(val value: String) {
    Freeze("freeze"),
    AddToWallet("addToWallet"),
    ManagePin("managePin"),
    Replace("replace"),
    Report("report"),
    Close("close"),
}
