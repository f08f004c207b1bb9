/*
 * Card menu actions, each carrying its camel-case string in value.
 */
package co.ralsanix.un_components.common.models

enum class UNCardMenuItem(val value: String) {
    Freeze("freeze"),
    AddToWallet("addToWallet"),
    ManagePin("managePin"),
    Replace("replace"),
    Report("report"),
    Close("close")
}
